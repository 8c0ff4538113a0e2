/*
 * Hides the spinner with one of two animations picked by useScaleAnimation: a 150 ms scale to zero
 * that then disables it, or a 100 ms fade and slide that leaves it enabled.
 */
package com.midelor;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

final class HideSpinnerRunnable implements Runnable {

	final FloatingSpinner spinner;

	HideSpinnerRunnable(FloatingSpinner spinner) {
		this.spinner = spinner;
	}

	@Override
	public final void run() {
		
		if(spinner.useScaleAnimation()){
			
			// As with show, a show still queued on the attached view's handler is dropped first.
			if(spinner.getHandler()!=null)
			spinner.getHandler().removeCallbacks(spinner.showRunnable);

			AnimatorSet scaleSet = new AnimatorSet();
			scaleSet.playTogether(ObjectAnimator.ofFloat(spinner, "scaleX", 1.0f, 0.0f),
							ObjectAnimator.ofFloat(spinner, "scaleY", 1.0f, 0.0f));
			scaleSet.setDuration(150);
			scaleSet.start();
			scaleSet.addListener(new HideSpinnerEndListener(this));
	
		}else{
			// Starts from the current alpha and offset, so a hide cutting into a show goes on from
			// there, and slides down by the spinner's own height.
			ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(spinner, View.ALPHA, spinner.getAlpha(), 0f);
			ObjectAnimator transAnim = ObjectAnimator.ofFloat(spinner, View.TRANSLATION_Y, spinner.getTranslationY(), spinner.getHeight());
			AnimatorSet animatorSet = new AnimatorSet();
			animatorSet.playTogether(alphaAnim, transAnim);
			animatorSet.setDuration(100);
			animatorSet.start();
		}
	}
}

/*
 * Reveals the spinner with one of two animations picked by useScaleAnimation: a 300 ms scale up
 * from zero that re-enables it at the end, or a 100 ms fade and slide back to its rest offset that
 * leaves the enabled state alone.
 */
package com.midelor;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.kk.midelor.swipesearch.SwipeSearchInterpolator;

final class ShowSpinnerRunnable implements Runnable {

		final FloatingSpinner spinner;

		ShowSpinnerRunnable(FloatingSpinner spinner) {
			this.spinner = spinner;
		}

		@Override
		public final void run() {
			
			if(spinner.useScaleAnimation()){
				// getHandler is null while the view is detached. Otherwise a hide still queued on
				// it is dropped before the scale-in; the window's other work stays.
				if(spinner.getHandler()!=null)
				spinner.getHandler().removeCallbacks(spinner.hideRunnable);

				AnimatorSet scaleSet = new AnimatorSet();

				// The scale runs from 0 whatever the current scale, unlike the fade branch, which
				// starts from the current alpha and offset.
				scaleSet.playTogether(ObjectAnimator.ofFloat(spinner, "scaleX", 0.0f, 1.0f),
								ObjectAnimator.ofFloat(spinner, "scaleY", 0.0f, 1.0f));
				scaleSet.setInterpolator(new SwipeSearchInterpolator(50));
				scaleSet.setDuration(300);
				scaleSet.start();
				scaleSet.addListener(new ShowSpinnerEndListener(this));
				
			}else{
				ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(spinner, View.ALPHA, spinner.getAlpha(), 1f);
				ObjectAnimator transAnim = ObjectAnimator.ofFloat(spinner, View.TRANSLATION_Y, spinner.getTranslationY(), 0.0f);
				AnimatorSet animatorSet = new AnimatorSet();
				animatorSet.playTogether(alphaAnim, transAnim);
				animatorSet.setInterpolator(new SwipeSearchInterpolator(50));
				animatorSet.setDuration(100);
				animatorSet.start();
			}
		}

}

/*
 * Disables the spinner when the hide task's scale-out animation ends; the show listener re-enables
 * it after a scale-in.
 */
package com.midelor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HideSpinnerEndListener extends AnimatorListenerAdapter {

		final HideSpinnerRunnable hideTask;

		HideSpinnerEndListener(HideSpinnerRunnable hideTask) {
			this.hideTask = hideTask;
		}

		@Override
		public final void onAnimationEnd(Animator animation) {
			hideTask.spinner.setEnabled(false);
		}

	}

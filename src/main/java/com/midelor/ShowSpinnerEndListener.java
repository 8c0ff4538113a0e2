/*
 * Re-enables the spinner once the show task's scale-in animation ends, undoing the disable that
 * follows a scaled hide.
 */
package com.midelor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ShowSpinnerEndListener extends AnimatorListenerAdapter {

		final ShowSpinnerRunnable showTask;

		ShowSpinnerEndListener(ShowSpinnerRunnable showTask) {
			this.showTask = showTask;
		}

		@Override
		public final void onAnimationEnd(Animator animation) {
			showTask.spinner.setEnabled(true);
		}

	}

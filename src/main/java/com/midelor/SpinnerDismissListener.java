package com.midelor;

import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

final class SpinnerDismissListener implements PopupWindow.OnDismissListener {

		final FloatingSpinner spinner;

		SpinnerDismissListener(FloatingSpinner spinner) {
			this.spinner = spinner;
		}

		@Override
		public final void onDismiss() {
			Drawable d = spinner.getIndicatorDrawable();
			// Only an indicator drawable of type RotatingIconDrawable receives indicatorState. Any
			// other drawable is left as it is.
			if(d instanceof com.rey.material.c.RotatingIconDrawable) {
				((com.rey.material.c.RotatingIconDrawable) d).setRotation(spinner.indicatorState);
			}
		}
	}

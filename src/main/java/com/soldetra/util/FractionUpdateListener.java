/*
 * On every animation frame, passes the animated fraction to the holder, then invalidates the
 * view's outline. It also redraws the whole view unless DeviceCheck.skipInvalidate is set.
 */
package com.soldetra.util;

import android.animation.ValueAnimator;
import android.view.View;

import com.soldetra.DeviceCheck;

final class FractionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final AnimatorHolder animatorHolder;
	final View targetView;

	FractionUpdateListener(AnimatorHolder animatorHolder, View targetView) {
		this.animatorHolder = animatorHolder;
		this.targetView = targetView;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		animatorHolder.setFraction(animator.getAnimatedFraction());
		targetView.invalidateOutline();
		if (!DeviceCheck.skipInvalidate) {
			targetView.invalidate();
		}
	}
}

/*
 * Flings the dragged view toward the target rect while fading it out. The constructor solves the
 * time at which the view's bottom edge reaches y 0 under constant acceleration. It then picks the
 * horizontal acceleration that puts the view's center on the target's center at that same time.
 */
package com.soldetra.util;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.animation.DecelerateInterpolator;

import com.soldetra.DragLayer;
import com.soldetra.WorkspaceItemView;
import com.soldetra.DragItem;

/**
 * Scripted fling animation: moves the dragged view toward the target rect
 * and fades it out.
 */
public final class FlingAnimator implements ValueAnimator.AnimatorUpdateListener {
	protected final DragItem item;
	protected final DragLayer dragLayer;

	protected final Rect target;
	protected final Rect startRect;
	protected final TimeInterpolator interpolator = new DecelerateInterpolator(0.75f);
	protected final float velocityY;
	protected final float velocityX;
	protected float accelX;
	protected float accelY;
	protected final int flightDuration;
	protected final float endFraction;

	public FlingAnimator(DragItem item, PointF velocity, Rect target, DragLayer dragLayer) {
		this.item = item;
		// Dividing by 1000 puts the velocities in the same time unit as t, flightDuration and
		// getDuration.
		this.velocityX = velocity.x / 1000;
		this.velocityY = velocity.y / 1000;
		this.target = target;
		this.dragLayer = dragLayer;

		startRect = new Rect();
		dragLayer.getViewRectRelativeToSelf(item.dragView, startRect);

		final float scale = item.dragView.getScaleX();
		// Each edge moves inward by (scale-1)*size/2, e.g. scale 1.2 and width 100 move left and
		// right in by 10.
		final float milestoneWidthDelta = (scale - 1) * item.dragView.getMeasuredWidth() / 2;
		final float milestoneHeightDelta = (scale - 1) * item.dragView.getMeasuredHeight() / 2;
		startRect.left += milestoneWidthDelta;
		startRect.right -= milestoneWidthDelta;
		startRect.top += milestoneHeightDelta;
		startRect.bottom -= milestoneHeightDelta;

		final float accel = 0.5f;
		// Solves accelY*t²/2 + velocityY*t + bottom = 0. A negative discriminant resets accelY to
		// velocityY²/(2*bottom), which makes it zero; e.g. velocityY -2 and bottom 1000 give
		// accelY 0.002 and flightT 1000.
		float rootVal = -startRect.bottom; // distance
		rootVal = rootVal * 2 * accel + velocityY * velocityY;
		if (rootVal < 0) {
			rootVal = 0;
			accelY = (velocityY * velocityY) / (startRect.bottom * 2);
		} else {
			accelY = accel;
		}

		final double flightT = (-velocityY - Math.sqrt(rootVal)) / accelY;
		final double distX = target.exactCenterX() - startRect.exactCenterX();

		accelX = (float)((distX - velocityX * flightT) * 2 / (flightT * flightT));
		this.flightDuration = (int)Math.round(flightT);
		// For example, flightDuration 1000 gives 0.769. The flight ends at that fraction and the
		// view holds still for the last 300.
		this.endFraction = flightDuration / (flightDuration + 300f);
	}

	public final int getDuration() {
		return flightDuration + 300;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		final float p = animation.getAnimatedFraction() > endFraction ? 1 : animation.getAnimatedFraction()
				/ endFraction;
		final WorkspaceItemView dragView = (WorkspaceItemView) dragLayer.getAnimatedView();
		final float t = p * flightDuration;

		dragView.setTranslationX(velocityX * t + startRect.left + accelX * t * t / 2);
		dragView.setTranslationY(t * (accelY * t) / 2 + (velocityY * t + startRect.top));
		dragView.setAlpha(1 - interpolator.getInterpolation(p));
	}
}

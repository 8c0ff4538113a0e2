/*
 * Copies a ClearAdCircle's current progress into previousProgress when its animator is cancelled
 * or ends, so the stored angle matches where the arc stopped. startAnimation reads
 * previousProgress when it sets the duration.
 */
package com.soldetra.widget.afastview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Remembers the reached angle when the circle's animation stops.
 */
final class CircleAnimatorListener extends AnimatorListenerAdapter {
    final ClearAdCircle circle;

    CircleAnimatorListener(ClearAdCircle circle) {
        this.circle = circle;
    }

    @Override
	public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // After a cancel the animator also calls onAnimationEnd, so the copy can run twice; both
        // calls write the same value.
        circle.previousProgress = circle.progress;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        circle.previousProgress = circle.progress;
    }
}

package com.soldetra.widget.afastview;

import android.animation.ValueAnimator;

/**
 * Moves the circle's arc along with the animator and stops it at the target angle.
 */
final class CircleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ClearAdCircle circle;

    CircleUpdateListener(ClearAdCircle circle) {
        this.circle = circle;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float angle = (Float)animator.getAnimatedValue();
        circle.setProgress(angle);
        // Matches floats exactly. The path's end value equals the target, so the last frame
        // cancels at the latest, and the cancel listener then stores the angle.
        if(angle==circle.targetProgress){
            circle.animator.cancel();
        }
    }
}

/*
 * Feeds each animated value into the LoadingCircle and cancels the animator as soon as the value
 * equals the circle's target.
 */
package com.soldetra.widget.afastview;

import android.animation.ValueAnimator;

final class CircleAnimatorUpdateListener
        implements ValueAnimator.AnimatorUpdateListener
{
    final LoadingCircle circle;

    CircleAnimatorUpdateListener(LoadingCircle loadingCircle)
    {
        circle = loadingCircle;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        float angle = ((Float)valueAnimator.getAnimatedValue()).floatValue();
        circle.setProgress(angle);
        // The check is exact float equality against targetProgress.
        if(angle == circle.targetProgress)
            circle.animator.cancel();
    }
}

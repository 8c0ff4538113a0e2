package com.soldetra;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Redraws a view on every frame of an animator, for animators whose target is not the view
 * itself but something it draws.
 */
final class AnimatorViewBinding implements ValueAnimator.AnimatorUpdateListener {
    private final View view;

    AnimatorViewBinding(ValueAnimator animator, View view) {
        this.view = view;
        animator.addUpdateListener(this);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.invalidate();
    }
}

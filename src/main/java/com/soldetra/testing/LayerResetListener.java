/*
 * Holds the EdgeSlideController whose onExit creates one of these per slide animation, and reads
 * that controller's target only when the animation ends, returning that view to LAYER_TYPE_NONE.
 */
package com.soldetra.testing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Drops the panel's hardware layer when the slide-in animation ends.
 */
final class LayerResetListener extends AnimatorListenerAdapter {
    final EdgeSlideController owner;

    LayerResetListener(EdgeSlideController edgeSlideController) {
        this.owner = edgeSlideController;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.owner.target.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}

package com.soldetra.testing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Drops the panel's hardware layer when the slide-in animation ends. 0 is View.LAYER_TYPE_NONE.
 */
final class LayerResetListener extends AnimatorListenerAdapter {
    final EdgeSlideController owner;

    LayerResetListener(EdgeSlideController edgeSlideController) {
        this.owner = edgeSlideController;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.owner.target.setLayerType(0, null);
    }
}

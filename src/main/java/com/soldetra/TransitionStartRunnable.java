package com.soldetra;

import android.animation.AnimatorSet;
import android.view.View;

import java.util.HashMap;

/** Starts the closing transition on the next pass, unless another one replaced it meanwhile. */
class TransitionStartRunnable implements Runnable {
    final StateTransitionController controller;
    final AnimatorSet animation;
    final View contentView;
    final boolean animated;
    final View workspace;
    final HashMap<View, Integer> layerViews;

    TransitionStartRunnable(StateTransitionController controller, AnimatorSet animation, View contentView,
            boolean animated, View workspace, HashMap<View, Integer> layerViews) {
        this.controller = controller;
        this.animation = animation;
        this.contentView = contentView;
        this.animated = animated;
        this.workspace = workspace;
        this.layerViews = layerViews;
    }

    @Override
    public void run() {
        if (controller.mCurrentAnimation != animation) {
            return;
        }
        TransitionLayers.build(layerViews);
        animation.start();
    }
}

package com.soldetra;

import android.animation.AnimatorSet;
import android.view.View;

import java.util.HashMap;

/** Starts the opening transition on the next pass, unless another one replaced it meanwhile. */
final class ShowDrawerRunnable implements Runnable {
    final StateTransitionController controller;
    final AnimatorSet animation;
    final View workspace;
    final boolean animated;
    final View contentView;
    final HashMap<View, Integer> layerViews;

    ShowDrawerRunnable(StateTransitionController controller, AnimatorSet animation, View workspace,
            boolean animated, View contentView, HashMap<View, Integer> layerViews) {
        this.controller = controller;
        this.animation = animation;
        this.workspace = workspace;
        this.animated = animated;
        this.contentView = contentView;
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

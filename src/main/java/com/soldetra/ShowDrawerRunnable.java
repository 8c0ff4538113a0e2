package com.soldetra;

import android.animation.AnimatorSet;
import android.view.View;

import java.util.HashMap;

/** Starts the opening transition on the next pass, unless another one replaced it meanwhile. */
final class ShowDrawerRunnable extends TransitionStartRunnable {

    ShowDrawerRunnable(StateTransitionController controller, AnimatorSet animation, View workspace,
            boolean animated, View contentView, HashMap<View, Integer> layerViews) {
        super(controller, animation, contentView, animated, workspace, layerViews);
    }
}

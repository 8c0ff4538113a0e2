/*
 * Finishes an opening state transition when its animator ends. It clears the layers recorded in
 * layerViews, hides the reveal view, and puts the card back at full alpha with no translation,
 * setting its background alpha to finalBackground. It then resets the workspace and content views
 * and calls the transition listener's onComplete.
 */
package com.soldetra;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

/** The end of an opening transition: the card stands in place with its background, the reveal hides. */
final class ShowDrawerListener extends AnimatorListenerAdapter {
    final StateTransitionController controller;
    final View cardView;
    final View workspace;
    final boolean animated;
    final View contentView;
    final View revealView;
    final int finalBackground;
    final HashMap<View, Integer> layerViews;
    final StateTransitionListener listener;

    ShowDrawerListener(StateTransitionController controller, View cardView, View workspace,
            boolean animated, View contentView, View revealView, int finalBackground,
            HashMap<View, Integer> layerViews, StateTransitionListener listener) {
        this.controller = controller;
        this.cardView = cardView;
        this.workspace = workspace;
        this.animated = animated;
        this.contentView = contentView;
        this.revealView = revealView;
        this.finalBackground = finalBackground;
        this.layerViews = layerViews;
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        TransitionLayers.clear(layerViews);
        revealView.setVisibility(View.INVISIBLE);
        cardView.setAlpha(1f);
        cardView.setTranslationY(0f);
        Drawable background = cardView.getBackground();
        // A card with no background skips the alpha step.
        if (background != null) {
            background.setAlpha(finalBackground);
        }
        StateTransitionController.resetViewState(workspace, false);
        StateTransitionController.resetViewState(contentView, false);
        listener.onComplete();
        // The controller's current animation is cleared only when it is this one, so a newer
        // transition started meanwhile stays tracked.
        if (controller.mCurrentAnimation == animation) {
            controller.mCurrentAnimation = null;
        }
    }
}

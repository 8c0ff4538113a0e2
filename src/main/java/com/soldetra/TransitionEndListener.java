package com.soldetra;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

/**
 * The end of a closing transition: the panel is gone, the card and its background are put back for
 * the next opening, the dock shows again, and the queued work runs.
 */
final class TransitionEndListener extends AnimatorListenerAdapter {
    final StateTransitionController controller;
    final View contentView;
    final View hotseat;
    final boolean animated;
    final View workspace;
    final Runnable onComplete;
    final HashMap<View, Integer> layerViews;
    final View cardView;
    final Drawable cardBackground;
    final int finalBackground;
    final View searchBarView;
    final StateTransitionListener listener;

    TransitionEndListener(StateTransitionController controller, View contentView, View hotseat,
            boolean animated, View workspace, Runnable onComplete, HashMap<View, Integer> layerViews,
            View cardView, Drawable cardBackground, int finalBackground, View searchBarView,
            StateTransitionListener listener) {
        this.controller = controller;
        this.contentView = contentView;
        this.hotseat = hotseat;
        this.animated = animated;
        this.workspace = workspace;
        this.onComplete = onComplete;
        this.layerViews = layerViews;
        this.cardView = cardView;
        this.cardBackground = cardBackground;
        this.finalBackground = finalBackground;
        this.searchBarView = searchBarView;
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        contentView.setVisibility(View.GONE);
        TransitionLayers.clear(layerViews);
        cardView.setTranslationY(0f);
        cardView.setAlpha(1f);
        if (cardBackground != null) {
            cardBackground.setVisible(true, true);
            cardBackground.setAlpha(finalBackground);
        }
        if (searchBarView != null) {
            searchBarView.setAlpha(1f);
        }
        if (hotseat != null) {
            hotseat.setAlpha(1f);
            hotseat.setBackgroundColor(Color.TRANSPARENT);
        }
        StateTransitionController.resetViewState(contentView, true);
        StateTransitionController.resetViewState(workspace, true);
        listener.onComplete();
        if (onComplete != null) {
            onComplete.run();
        }
        if (controller.mCurrentAnimation == animation) {
            controller.mCurrentAnimation = null;
        }
    }
}

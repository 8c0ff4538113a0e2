package com.midelor.allapps;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * After the scroll button has grown back, re-enables the menu; updateFabVisibility checks that
 * state before hiding again.
 */
final class FabShowListener extends AnimatorListenerAdapter {
    final FabShowRunnable runnable;

    FabShowListener(FabShowRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.runnable.controller.menu.setEnabled(true);
    }
}

/*
 * Once the scroll button's shrink animation ends, disables the menu, which updateFabVisibility
 * checks before posting another hide.
 */
package com.midelor.allapps;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FabHideListener extends AnimatorListenerAdapter {
    final FabHideRunnable runnable;

    FabHideListener(FabHideRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.runnable.controller.menu.setEnabled(false);
    }
}

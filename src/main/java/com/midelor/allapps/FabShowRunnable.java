package com.midelor.allapps;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.kk.midelor.swipesearch.SwipeSearchInterpolator;

final class FabShowRunnable implements Runnable {
    final FabMenuController controller;

    FabShowRunnable(FabMenuController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // A queued hide is taken off the menu's handler, the window's; its other work stays.
        // getHandler is null while the view is detached.
        if (this.controller.menu.getHandler() != null) {
            this.controller.menu.getHandler().removeCallbacks(this.controller.hideRunnable);
        }

        // Grows from scale 0 to 1 on both axes over 300 ms, using SwipeSearchInterpolator(50).
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(this.controller.scrollFab, "scaleX", new float[]{0.0F, 1.0F}),
                ObjectAnimator.ofFloat(this.controller.scrollFab, "scaleY", new float[]{0.0F, 1.0F})
        );
        animatorSet.setInterpolator(new SwipeSearchInterpolator(50));
        animatorSet.setDuration(300L);
        animatorSet.start();
        animatorSet.addListener(new FabShowListener(this));
    }
}

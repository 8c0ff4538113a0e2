package com.midelor.allapps;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

final class FabHideRunnable implements Runnable {
    final FabMenuController controller;

    FabHideRunnable(FabMenuController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // A show still waiting on its 800 ms delay is dropped first. The handler is the window's,
        // so only that show is taken off it.
        if (this.controller.menu.getHandler() != null) {
            this.controller.menu.getHandler().removeCallbacks(this.controller.showRunnable);
        }

        // Shrinks from scale 1 to 0 in 150 ms, half the show time, with the default interpolator.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(this.controller.scrollFab, "scaleX", new float[]{1.0F, 0.0F}), ObjectAnimator.ofFloat(this.controller.scrollFab, "scaleY", new float[]{1.0F, 0.0F}));
        animatorSet.setDuration(150L);
        animatorSet.start();
        animatorSet.addListener(new FabHideListener(this));
    }
}

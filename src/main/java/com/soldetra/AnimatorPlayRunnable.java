package com.soldetra;

import android.animation.AnimatorSet;

import java.util.Collection;

final class AnimatorPlayRunnable implements Runnable {
    final AnimatorSet animatorSet;
    final Collection animators;
    final Launcher launcher;

    AnimatorPlayRunnable(Launcher _launcher, AnimatorSet _animatorSet, Collection _animators) {
        launcher = _launcher;
        animatorSet = _animatorSet;
        animators = _animators;
    }

    /**
     * All children are registered before start() so they begin together as one group.
     */
    @Override
    public final void run() {
        this.animatorSet.playTogether(this.animators);
        this.animatorSet.start();
    }
}

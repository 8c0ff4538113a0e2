/*
 * Defers adding the given animators to an AnimatorSet with playTogether and starting the set, so
 * the whole group begins at once when this posted runnable runs.
 */
package com.soldetra;

import android.animation.AnimatorSet;

import java.util.Collection;

final class AnimatorPlayRunnable implements Runnable {
    final AnimatorSet animatorSet;
    final Collection animators;
    final Launcher launcher;

    AnimatorPlayRunnable(Launcher launcher, AnimatorSet animatorSet, Collection animators) {
        this.launcher = launcher;
        this.animatorSet = animatorSet;
        this.animators = animators;
    }

    @Override
    public final void run() {
        this.animatorSet.playTogether(this.animators);
        this.animatorSet.start();
    }
}

/*
 * Requests a new layout of the LauncherLayout on every animation frame, so a layout that depends
 * on animated values stays current.
 */
package com.soldetra;

import android.animation.ValueAnimator;

final class LayoutOnUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LauncherLayout launcher;

    LayoutOnUpdateListener(LauncherLayout launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.launcher.requestLayout();
    }
}

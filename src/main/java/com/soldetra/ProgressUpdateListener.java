/*
 * Passes each animation frame's value to the launcher's progress view, and skips the frame while
 * that view is null.
 */
package com.soldetra;

import android.animation.ValueAnimator;

final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final Launcher launcher;

    ProgressUpdateListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce float values; any other value type fails this cast.
        float progress = ((Float) animation.getAnimatedValue()).floatValue();
        if (this.launcher.progressView != null) {
            this.launcher.progressView.setProgress(progress);
        }
    }
}

/*
 * Keeps AnimatorHelper.activeAnimators in step with each animator's lifecycle: an animator is
 * registered when it starts and dropped when it ends or is cancelled.
 */
package com.soldetra;

import android.animation.Animator;

final class AnimatorCleanupListener implements Animator.AnimatorListener {
    AnimatorCleanupListener() {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        AnimatorHelper.activeAnimators.remove(animation);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        AnimatorHelper.activeAnimators.remove(animation);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Only the key matters here; the stored value is always null.
        AnimatorHelper.activeAnimators.put(animation, null);
    }
}

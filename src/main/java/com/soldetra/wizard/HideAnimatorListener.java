package com.soldetra.wizard;

import android.animation.Animator;

/**
 * Only onAnimationEnd acts. startFadeOut() removes it before it cancels, so that cancel never hides
 * the overlay.
 */
final class HideAnimatorListener implements Animator.AnimatorListener {
    final GuideOverlayView owner;

    HideAnimatorListener(GuideOverlayView owner) {
      this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    /**
     * Removal goes through the handler as message 2 rather than being done in this callback.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
      owner.handler.sendEmptyMessage(2);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
  }

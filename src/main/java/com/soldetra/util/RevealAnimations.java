/*
 * Wraps the platform circular reveal, which clips the view to a circle around the center; the
 * caller must start the returned Animator.
 */
package com.soldetra.util;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

/** The circular reveal of a card. */
public final class RevealAnimations {
    private RevealAnimations() {
    }

    public static Animator createRevealAnimator(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    }
}

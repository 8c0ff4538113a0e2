package com.soldetra;

import android.view.animation.Interpolator;

/** Slow at first, then fast: the card's content fades in mostly in the second half. */
final class FadeInInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        return t * t;
    }
}

// Stand-in for the swipe-search library's easing (com.kk.midelor.swipesearch): a log-decelerate curve.
package com.kk.midelor.swipesearch;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

/**
 * Fast start, long soft end: 1 - base^-t, scaled so that t = 1 gives 1. A larger base eases harder.
 */
public class SwipeSearchInterpolator implements Interpolator, TimeInterpolator {
    private final int base;
    private final float scale;

    public SwipeSearchInterpolator(int base) {
        this.base = base;
        this.scale = 1f / compute(1f);
    }

    private float compute(float t) {
        return (float) -Math.pow(base, -t) + 1f;
    }

    @Override
    public float getInterpolation(float t) {
        return t >= 1f ? 1f : compute(t) * scale;
    }
}

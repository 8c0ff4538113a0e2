/*
 * Time interpolator that chains two curves: a LauncherInterpolator first, then a strong
 * deceleration applied to its result.
 */
package com.midelor;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;

public final class CombinedInterpolator implements TimeInterpolator {
    private final LauncherInterpolator baseInterpolator;
    private final DecelerateInterpolator decelerateInterpolator;

    public CombinedInterpolator() {
        baseInterpolator = new LauncherInterpolator();
        decelerateInterpolator = new DecelerateInterpolator(3.0F);
    }

    @Override
    public final float getInterpolation(float input) {
        // Order matters because the deceleration reshapes the first curve's output: if that output
        // is 0.5, the result is 1 - 0.5^6 = 0.984.
        return decelerateInterpolator.getInterpolation(baseInterpolator.getInterpolation(input));
    }
}

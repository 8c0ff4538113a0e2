/*
 * Releases the shared bitmap holder when an animator it listens to ends with an animated value of
 * exactly 0.
 */
package com.midelor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

final class AnimationReleaseListener extends AnimatorListenerAdapter {
    final CellLayout mLauncherCellLayout;
    final BitmapHolder mBitmapHolder;

    AnimationReleaseListener(CellLayout launcherCellLayout, BitmapHolder bitmapHolder) {
        this.mLauncherCellLayout = launcherCellLayout;
        this.mBitmapHolder = bitmapHolder;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The cast requires a ValueAnimator producing Float values; an animation ending at 1 keeps
        // the bitmap.
        if (((Float) ((ValueAnimator) animation).getAnimatedValue()).floatValue() == 0.0f) {
            this.mBitmapHolder.release();
        }
    }
}

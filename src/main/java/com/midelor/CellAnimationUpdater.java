package com.midelor;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;

/**
 * Drives the outline alpha at slot mType and redraws only that slot's rectangle.
 */
final class CellAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    final CellLayout mLauncherCellLayout;
    final BitmapHolder mScaleHolder;
    final int mType;

    CellAnimationUpdater(CellLayout launcherCellLayout, BitmapHolder bitmapHolder, int type) {
        this.mLauncherCellLayout = launcherCellLayout;
        this.mScaleHolder = bitmapHolder;
        this.mType = type;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Bitmap bitmap = (Bitmap) this.mScaleHolder.get();
        // Once the holder returns null there is nothing to draw, so the animation stops itself.
        if (bitmap == null) {
            valueAnimator.cancel();
            return;
        }
        this.mLauncherCellLayout.outlineAlphas[this.mType] = (Float) valueAnimator.getAnimatedValue();
        this.mLauncherCellLayout.invalidate(this.mLauncherCellLayout.outlineRects[this.mType]);
    }
}

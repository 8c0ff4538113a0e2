/*
 * Copies each animated Float into the cell layout's per-outline alpha array and invalidates the
 * matching rectangle, so each frame redraws only that area. The animation stops itself once the
 * shared holder no longer yields a bitmap.
 */
package com.midelor;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;

/**
 * Drives the alpha of the outline at mOutlineIndex and redraws only that outline's rectangle.
 */
final class CellAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    final CellLayout mLauncherCellLayout;
    final BitmapHolder mBitmapHolder;
    final int mOutlineIndex;

    CellAnimationUpdater(CellLayout launcherCellLayout, BitmapHolder bitmapHolder, int outlineIndex) {
        this.mLauncherCellLayout = launcherCellLayout;
        this.mBitmapHolder = bitmapHolder;
        this.mOutlineIndex = outlineIndex;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Bitmap bitmap = (Bitmap) this.mBitmapHolder.get();
        // A null bitmap means the holder was released or emptied, so the animator is cancelled
        // instead of drawing an outline with no image.
        if (bitmap == null) {
            valueAnimator.cancel();
            return;
        }
        // mOutlineIndex must be a valid index into both outlineAlphas and outlineRects.
        this.mLauncherCellLayout.outlineAlphas[this.mOutlineIndex] = (Float) valueAnimator.getAnimatedValue();
        this.mLauncherCellLayout.invalidate(this.mLauncherCellLayout.outlineRects[this.mOutlineIndex]);
    }
}

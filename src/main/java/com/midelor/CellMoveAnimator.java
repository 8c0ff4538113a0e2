/*
 * Moves one child view from an initial to a final position by interpolating its layout params' x
 * and y on each animator frame. It then asks the container to lay out again so the new coordinates
 * take effect.
 */
package com.midelor;

import android.animation.ValueAnimator;
import android.view.View;

final class CellMoveAnimator implements ValueAnimator.AnimatorUpdateListener {
    final CellLayout mCellLayout;
    final CellLayout.LayoutParams mLp;
    final int mInitHorizontal;
    final int mFinalHorizontal;
    final int mInitVertical;
    final int mFinalVertical;
    final View mShortcutAndWidgetContainer;

    CellMoveAnimator(CellLayout launcherCellLayout, CellLayout.LayoutParams layoutParams, int initHorizontal, int finalHorizontal, int initVertical, int finalVertical, View shortcutAndWidgetContainer) {
        this.mCellLayout = launcherCellLayout;
        this.mLp = layoutParams;
        this.mInitHorizontal = initHorizontal;
        this.mFinalHorizontal = finalHorizontal;
        this.mInitVertical = initVertical;
        this.mFinalVertical = finalVertical;
        this.mShortcutAndWidgetContainer = shortcutAndWidgetContainer;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float frac = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // With init 100, final 200 and frac 0.25, x = 200*0.25 + 100*0.75 = 125; the int cast
        // truncates toward zero.
        this.mLp.x = (int) ((this.mFinalHorizontal * frac) + (this.mInitHorizontal * (1.0f - frac)));
        this.mLp.y = (int) ((this.mFinalVertical * frac) + (this.mInitVertical * (1.0f - frac)));
        // Changing lp.x and lp.y alone does not move the view; the container must lay out again to
        // apply them.
        this.mShortcutAndWidgetContainer.requestLayout();
    }
}

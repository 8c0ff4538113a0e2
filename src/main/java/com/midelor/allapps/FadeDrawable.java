/*
 * Drawable that paints nothing itself; it keeps an alpha value and a fixed intrinsic size read
 * from dimension resources. fadeIn animates alpha to 255 over 150 ms with an ObjectAnimator on the
 * "alpha" property, which calls setAlpha on each frame, while fadeOut cancels any animation and
 * drops alpha to 0 at once. Each setAlpha invalidates the drawable, so the host view redraws
 * through its callback.
 */
package com.midelor.allapps;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.midelor.R;

public final class FadeDrawable extends Drawable {

    private final int drawableHeight;
    private final int drawableWidth;
    private ObjectAnimator fadeAnimator;
    private int currentAlpha;

    public FadeDrawable(Context context) {
        Resources resources = context.getResources();
        drawableWidth = resources.getDimensionPixelSize(R.dimen.scrollbar_fade_drawable_width);
        drawableHeight = resources.getDimensionPixelSize(R.dimen.scrollbar_fade_drawable_height);
    }

    /**
     * Listeners are removed before cancelling so that none is notified, and null is returned for
     * the caller to store in the field.
     */
    private static ObjectAnimator cancelAnimator(ObjectAnimator animator) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        return null;
    }

    public final void fadeIn() {
        // Skipped when already opaque; with a single target value, the animation starts from the
        // current alpha.
        if (getAlpha() != 255) {
            fadeAnimator = cancelAnimator(fadeAnimator);
            fadeAnimator = ObjectAnimator.ofInt(this, "alpha", new int[]{
                    255
            });
            fadeAnimator.setDuration(150L);
            fadeAnimator.start();
        }
    }

    public final void fadeOut() {
        if (getAlpha() != 0) {
            fadeAnimator = cancelAnimator(fadeAnimator);
            // No animation on the way out: alpha jumps straight to 0.
            setAlpha(0);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
    }

    @Override
    public final int getAlpha() {
        return currentAlpha;
    }

    @Override
    public final int getIntrinsicHeight() {
        return drawableHeight;
    }

    @Override
    public final int getIntrinsicWidth() {
        return drawableWidth;
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        invalidateSelf();
    }

    @Override
    public final void setAlpha(int alpha) {
        currentAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}

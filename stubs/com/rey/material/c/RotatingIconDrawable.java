// Stand-in for the material library's two-state icon drawable (com.rey.material).
package com.rey.material.c;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws its first icon, or the second while the first is missing, turned by the angle setRotation(float) set.
 */
public class RotatingIconDrawable extends Drawable {
    private final Drawable first;
    private final Drawable second;
    private float rotation;

    public RotatingIconDrawable(Drawable first, Drawable second) {
        this.first = first;
        this.second = second;
    }

    private Drawable current() {
        return first != null ? first : second;
    }

    /** Turns the icon by the given degrees. */
    public void setRotation(float degrees) {
        rotation = degrees;
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (current() != null) {
            current().setBounds(bounds);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return current() == null ? -1 : current().getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return current() == null ? -1 : current().getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        if (current() == null) {
            return;
        }
        Rect b = getBounds();
        canvas.save();
        canvas.rotate(rotation, b.exactCenterX(), b.exactCenterY());
        current().draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        if (current() != null) {
            current().setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (current() != null) {
            current().setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

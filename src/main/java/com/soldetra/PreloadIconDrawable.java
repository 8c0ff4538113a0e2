/*
 * Forwards drawing, bounds changes, alpha, color filter and opacity straight to the wrapped
 * drawable, so it looks exactly like the icon it wraps. The wrapped drawable is positioned only
 * when this drawable's bounds are set.
 */
package com.soldetra;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * An icon shown while its app is still installing; it draws the icon it wraps.
 */
class PreloadIconDrawable extends Drawable {
    final Drawable wrappedDrawable;

    PreloadIconDrawable(Drawable wrappedDrawable) {
        this.wrappedDrawable = wrappedDrawable;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        wrappedDrawable.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        wrappedDrawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        wrappedDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        wrappedDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return wrappedDrawable.getOpacity();
    }
}

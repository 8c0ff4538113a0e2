/*
 * Keeps one renderer per process whose blur filters and paints come from the first context's
 * dimensions. createShadowBitmap draws a view's icon, scaled as the view is, into a reusable
 * scratch bitmap chosen by size, then extracts its alpha through the small normal blur, returning
 * a new bitmap.
 */
package com.midelor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

/**
 * Creates blurred shadow bitmaps from the icons of BubbleTextViews.
 *
 */

public final class ShadowRenderer {

    @SuppressLint("StaticFieldLeak")
    private static ShadowRenderer instance;

    private final Canvas canvas = new Canvas();
    private final Paint paint = new Paint();
    private final Paint shadowPaint = new Paint();
    private final Paint clearPaint = new Paint();
    private final BlurMaskFilter outerBlur;
    private final BlurMaskFilter normalBlur;
    private final BlurMaskFilter outerBlurLarge;
    private final BlurMaskFilter normalBlurSmall;
    /**
     * Scratch bitmaps keyed by size; each distinct size adds an entry and the shown code never
     * removes one.
     */
    private final SparseArray bitmapCache = new SparseArray<>(
            4);

    private ShadowRenderer(Context context) {
        Resources res = context.getResources();

        float shadowMaskFilterRadius = res.getDimension(DimenIds.shadowBlurRadius);
        outerBlur = new BlurMaskFilter(shadowMaskFilterRadius, BlurMaskFilter.Blur.OUTER);
        normalBlur = new BlurMaskFilter(shadowMaskFilterRadius, BlurMaskFilter.Blur.NORMAL);

        float shadowMaskFilterRadiusLarge = res.getDimension(DimenIds.shadowBlurRadiusLarge);
        outerBlurLarge = new BlurMaskFilter(shadowMaskFilterRadiusLarge, BlurMaskFilter.Blur.OUTER);

        float shadowMaskFilterRadiusSmall = res.getDimension(DimenIds.shadowBlurRadiusSmall);
        normalBlurSmall = new BlurMaskFilter(shadowMaskFilterRadiusSmall, BlurMaskFilter.Blur.NORMAL);

        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        shadowPaint.setFilterBitmap(true);
        shadowPaint.setAntiAlias(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        clearPaint.setFilterBitmap(true);
        clearPaint.setAntiAlias(true);
    }

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static ShadowRenderer getInstance(Context context) {
        if (instance == null) {
            instance = new ShadowRenderer(context);
        }
        return instance;
    }

    final Bitmap createShadowBitmap(BubbleTextView view) {
        Drawable icon = view.getIcon();

        if (icon == null) {
            return null;
        }

        Rect bounds = icon.getBounds();

        // Casts truncate: a 100 px bounds width at scale 0.955 gives 95. A zero width or height
        // makes createBitmap throw.
        int width = (int) (bounds.width() * view.getScaleX());
        int height = (int) (bounds.height() * view.getScaleY());

        // cache the scratch bitmaps by size
        int key = (width << 16) | height;
        Bitmap black = (Bitmap) bitmapCache.get(key);
        if (black == null) {
            // A new bitmap starts fully transparent, so only a reused one needs the clear below.
            black = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas.setBitmap(black);
            bitmapCache.put(key, black);
        } else {
            canvas.setBitmap(black);
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        }

        // Saves the matrix alone, so restore undoes the scale and translate below.
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.scale(view.getScaleX(), view.getScaleY());
        // Translating after scaling moves the bounds' top-left to the origin: bounds starting at
        // (8, 8) land at (0, 0) whatever the scale.
        canvas.translate(-bounds.left, -bounds.top);
        icon.draw(canvas);
        canvas.restore();
        // Detaching leaves the shared canvas holding no bitmap between calls.
        canvas.setBitmap(null);

        this.shadowPaint.setMaskFilter(this.normalBlurSmall);
        // The offset array is null, so any shift the blur adds around the edges is not reported to
        // the caller.
        return black.extractAlpha(this.shadowPaint, null);
    }
}

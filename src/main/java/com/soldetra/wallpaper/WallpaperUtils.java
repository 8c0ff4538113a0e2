package com.soldetra.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.WindowManager;

import java.io.IOException;

/**
 * Sizing a picture to the screen and setting it as the wallpaper.
 */
public final class WallpaperUtils {
    private WallpaperUtils() {
    }

    /** The screen's full size in pixels. */
    public static PointF getScreenSize(WindowManager wm) {
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        return new PointF(size.x, size.y);
    }

    /** Scales the picture so that it covers the screen, keeping its proportions; null stays null. */
    public static Bitmap fitBitmap(Bitmap bitmap, PointF screen) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return bitmap;
        }
        float scale = Math.max(screen.x / bitmap.getWidth(), screen.y / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** Sets the picture as the wallpaper at the screen's size; a null picture changes nothing. */
    public static void applyWallpaper(WallpaperManager manager, Bitmap bitmap, PointF screen) {
        if (bitmap == null) {
            return;
        }
        try {
            manager.suggestDesiredDimensions((int) screen.x, (int) screen.y);
            manager.setBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

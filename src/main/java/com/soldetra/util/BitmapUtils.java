/*
 * calculateScaleFactor grows a ratio by 1.1 until half the image's height or width, divided by the
 * ratio, fits within 640 or 360. decodeFileSafely returns null on any exception or out-of-memory
 * error.
 */
package com.soldetra.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapUtils {
    public static float calculateScaleFactor(BitmapFactory.Options options) {
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        float sampleRatio = 1.0f;

        if (outHeight > 640 || outWidth > 360) {

            int halfHeight = outHeight / 2;
            int halfWidth = outWidth / 2;

            // For 1440 x 2560, the halves are 720 x 1280. Both need a ratio of 2, so the loop
            // stops at 1.1^8, about 2.14.
            while (halfHeight / sampleRatio > 640 && halfWidth / sampleRatio > 360) {
                sampleRatio *= 1.1;
            }
        }

        return sampleRatio;
    }

    public static Bitmap decodeFileSafely(String file) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(file);
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }
        return bitmap;
    }
}

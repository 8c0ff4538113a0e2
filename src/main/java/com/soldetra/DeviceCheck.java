package com.soldetra;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowInsets;

import com.midelor.Utilities;

/**
 * What the device can do, and the icon bitmaps drawn to the launcher's icon size.
 */
public final class DeviceCheck {
    public static final boolean ATLEAST_JB_MR1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    public static final boolean SUPPORTS_CIRCULAR_REVEAL = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    /** Set while a transition draws itself, so that the fraction updates skip invalidating. */
    public static boolean skipInvalidate;

    private static final Canvas canvas = new Canvas();
    private static final Rect oldBounds = new Rect();

    /** Draws the drawable into a square bitmap of the launcher's icon size. */
    public static Bitmap createIconBitmap(Drawable icon, Context context) {
        synchronized (canvas) {
            int size = Utilities.getIconSize(context.getResources());
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            canvas.setBitmap(bitmap);
            oldBounds.set(icon.getBounds());
            icon.setBounds(0, 0, size, size);
            icon.draw(canvas);
            icon.setBounds(oldBounds);
            canvas.setBitmap(null);
            return bitmap;
        }
    }

    /** The icon a shortcut names by package and resource name, or null when it can't be had. */
    public static Bitmap loadIconFromResource(String packageName, String resourceName, Context context) {
        try {
            Resources res = context.getPackageManager().getResourcesForApplication(packageName);
            int id = res.getIdentifier(resourceName, null, null);
            return id == 0 ? null : createIconBitmap(res.getDrawable(id), context);
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
            return null;
        }
    }

    /** The icon bitmap stored in a favorites row, or null when the row has none. */
    public static Bitmap loadIconFromCursor(Cursor cursor, int iconIndex, Context context) {
        byte[] data = cursor.getBlob(iconIndex);
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** A copy of the icon scaled to size * scale, or the icon itself when it is null or already so. */
    public static Bitmap scaleIcon(Context context, Bitmap icon, int size, float scale) {
        int target = (int) (size * scale);
        if (icon == null || target <= 0 || (icon.getWidth() == target && icon.getHeight() == target)) {
            return icon;
        }
        return Bitmap.createScaledBitmap(icon, target, target, true);
    }

    public static boolean isWithinTouchSlop(View v, float x, float y, float slop) {
        return Utilities.pointInView(v, x, y, slop);
    }

    public static int dpToPx(float dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    /**
     * True when the screen has a display cutout (notch). Known only from API 28 on, and only for an
     * Activity whose window is attached; otherwise false.
     */
    public static boolean hasNotch(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !(context instanceof Activity)) {
            return false;
        }
        View decor = ((Activity) context).getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /** A tablet is a device whose smallest screen width is 600dp or more. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** How far the source's center lies from the card's center, on screen: {x, y}. */
    public static int[] getCardOffset(View card, View source) {
        int[] cardPos = new int[2];
        int[] sourcePos = new int[2];
        card.getLocationOnScreen(cardPos);
        source.getLocationOnScreen(sourcePos);
        return new int[]{sourcePos[0] + source.getWidth() / 2 - cardPos[0] - card.getWidth() / 2,
                sourcePos[1] + source.getHeight() / 2 - cardPos[1] - card.getHeight() / 2};
    }
}

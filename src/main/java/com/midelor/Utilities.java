package com.midelor;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/**
 * Small helpers the launcher's views share, and the icon size every icon is drawn at.
 */
public final class Utilities {
    public static final boolean supportsNewApi = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    private static int iconSize = -1;

    public static boolean atLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static void setIconSize(int size) {
        iconSize = size;
    }

    /** The size set by the device profile, or the app_icon_size dimension before it is set. */
    public static int getIconSize(Resources res) {
        return iconSize > 0 ? iconSize : res.getDimensionPixelSize(R.dimen.app_icon_size);
    }

    /** Whether the point lies in the view, grown by slop on each side. */
    public static boolean pointInView(View v, float localX, float localY, float slop) {
        return localX >= -slop && localY >= -slop && localX < (v.getWidth() + slop)
                && localY < (v.getHeight() + slop);
    }

    public static boolean isRtl(Resources res) {
        return res.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static float pxFromDp(float size, DisplayMetrics metrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics);
    }

    /** An app icon as a drawable, at the bitmap's size; the drawer's and the desktop's look alike. */
    public static android.graphics.drawable.Drawable createIconDrawable(android.content.Context context, android.graphics.Bitmap icon, boolean drawer) {
        com.soldetra.FastBitmapDrawable drawable = new com.soldetra.FastBitmapDrawable(icon);
        drawable.setBounds(0, 0, icon.getWidth(), icon.getHeight());
        return drawable;
    }

    /** The package of the home app the device starts, or "" when none is chosen. */
    public static String getLauncherPackageName(android.content.Context context) {
        android.content.Intent home = new android.content.Intent(android.content.Intent.ACTION_MAIN)
                .addCategory(android.content.Intent.CATEGORY_HOME);
        android.content.pm.ResolveInfo info = context.getPackageManager().resolveActivity(home, 0);
        return info == null || info.activityInfo == null ? "" : info.activityInfo.packageName;
    }

    public static int dpToPx(float dp, DisplayMetrics metrics) {
        return Math.round(pxFromDp(dp, metrics));
    }

    /** The text without leading and trailing white space, Unicode spaces included. */
    public static String trim(String text) {
        return text == null ? "" : text.replaceAll("^[\\s\\p{javaSpaceChar}]+|[\\s\\p{javaSpaceChar}]+$", "");
    }
}

package com.soldetra;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Checks on the device the launcher runs on.
 */
public final class DeviceCheck {

    /**
     * True when the screen has a display cutout (notch). Known only from API 28 on, and only for an
     * Activity whose window is attached; otherwise false.
     */
    public static boolean hasNotch(Context context) {
        if (Build.VERSION.SDK_INT < 28 || !(context instanceof Activity)) {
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
}

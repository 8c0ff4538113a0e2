// Stand-in for AOSP Launcher3's WallpaperCropActivity: only the name of the preferences file in which
// the wallpaper size is kept.
package com.android.launcher3;

public final class WallpaperCropActivity {
    private WallpaperCropActivity() {
    }

    /** The shared-preferences file that holds "wallpaper.width" and "wallpaper.height". */
    public static String getSharedPreferencesKey() {
        return "com.android.launcher3.WallpaperCropActivity";
    }
}

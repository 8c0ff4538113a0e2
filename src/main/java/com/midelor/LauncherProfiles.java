/*
 * Builds both profiles once from the full display size, so neither depends on the current
 * rotation.
 */
package com.midelor;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * The device profiles of both orientations.
 */
public final class LauncherProfiles {
    public final DeviceProfile portraitProfile;
    public final DeviceProfile landscapeProfile;

    public LauncherProfiles(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        int shortSide = Math.min(size.x, size.y);
        int longSide = Math.max(size.x, size.y);
        // Portrait takes the short side as width and landscape swaps them; a 1080 by 1920 screen
        // gives widths of 1080 and 1920.
        portraitProfile = new DeviceProfile(context, shortSide, longSide);
        landscapeProfile = new DeviceProfile(context, longSide, shortSide);
    }
}

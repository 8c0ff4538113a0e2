package com.midelor;

import android.content.Context;
import android.content.res.Resources;

/**
 * Picks the device profile for the display: its size ranges and its current size.
 */
public final class DynamicGrid {
    private final DeviceProfile profile;

    public DynamicGrid(Context context, Resources res, int minWidthPx, int minHeightPx, int realWidthPx,
                       int realHeightPx, int widthPx, int heightPx) {
        profile = new DeviceProfile(context, widthPx, heightPx);
    }

    public DeviceProfile getDeviceProfile() {
        return profile;
    }
}

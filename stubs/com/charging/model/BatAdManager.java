// Stand-in for the battery-ad SDK's manager: it knows no ad packages.
package com.charging.model;

import android.content.Context;

public final class BatAdManager {
    private BatAdManager() {
    }

    /** No ad is loaded, so no package belongs to an ad. */
    public static boolean isAdPackage(Context context, String packageName) {
        return false;
    }
}

// Stand-in for the battery-ad SDK's manager: it knows no ad packages and holds no ad.
package com.charging.model;

import android.content.Context;

import com.batmobi.BatNativeAd;

public final class BatAdManager {
    private static BatAdManager instance;

    private BatAdManager() {
    }

    public static synchronized BatAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new BatAdManager();
        }
        return instance;
    }

    /** No ad is loaded, so no package belongs to an ad. */
    public static boolean isAdPackage(Context context, String packageName) {
        return false;
    }

    /** No native ad is loaded. */
    public BatNativeAd getNativeAd(boolean refresh) {
        return null;
    }
}

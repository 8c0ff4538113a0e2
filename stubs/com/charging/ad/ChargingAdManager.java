// Stand-in for the charging screen's ad manager: a load request loads nothing.
package com.charging.ad;

import android.content.Context;

public final class ChargingAdManager {
    private static ChargingAdManager instance;

    public static synchronized ChargingAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChargingAdManager();
        }
        return instance;
    }

    /** No ad network in this build. */
    public void loadAd() {
    }
}

// Stand-in for the app's own popup-ad wrapper (ChargingPopupAd): it loads no ad and holds none.
package com.soldetra.ad;

import android.content.Context;

import com.facebook.ads.NativeAdsManager;

public final class ChargingPopupAd {
    private static ChargingPopupAd instance;

    public static synchronized ChargingPopupAd getInstance(Context context) {
        if (instance == null) {
            instance = new ChargingPopupAd();
        }
        return instance;
    }

    /** No ad network in this build. */
    public void loadAd() {
    }

    public NativeAdsManager getAd() {
        return null;
    }
}

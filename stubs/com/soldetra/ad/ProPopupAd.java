// Stand-in for the app's own popup-ad wrapper (ProPopupAd): it loads no ad and holds none.
package com.soldetra.ad;

import android.content.Context;

import com.facebook.ads.NativeAdsManager;

public final class ProPopupAd {
    private static ProPopupAd instance;

    public static synchronized ProPopupAd getInstance(Context context) {
        if (instance == null) {
            instance = new ProPopupAd();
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

// Stand-in for the boost popup's native ad: it loads no ad.
package com.charging.ad;

import android.content.Context;

import com.facebook.ads.NativeAdsManager;

public final class BoostPopupAd {
    private static BoostPopupAd instance;

    public static synchronized BoostPopupAd getInstance(Context context) {
        if (instance == null) {
            instance = new BoostPopupAd();
        }
        return instance;
    }

    /** No ad is loaded. */
    public NativeAdsManager getAd() {
        return null;
    }
}

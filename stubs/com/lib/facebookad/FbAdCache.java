// Stand-in for the shared Facebook ad cache: it holds no ad.
package com.lib.facebookad;

import android.content.Context;

import com.facebook.ads.NativeAdsManager;

public final class FbAdCache {
    private static FbAdCache instance;

    public static synchronized FbAdCache getInstance(Context context) {
        if (instance == null) {
            instance = new FbAdCache();
        }
        return instance;
    }

    public NativeAdsManager getCachedAd() {
        return null;
    }
}

// Stand-in for the Facebook Audience Network NativeAdsManager: loads no ad; a load
// request answers its listener with an error.
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    /** Sets the load listener. */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Requests a load: no ad network in this build, so the listener hears of a failure. */
    public void loadAds(NativeAd.MediaCacheFlag cacheFlag) {
        if (listener != null) {
            listener.onAdError(new AdError("no ad network in this build"));
        }
    }

    /** How many ads are loaded: none. */
    public int getUniqueNativeAdCount() {
        return 0;
    }

    /** The loaded ad's data: none. */
    public NativeAd nextNativeAd() {
        return null;
    }

    public interface Listener {
        /** The ad loaded. */
        void onAdsLoaded();

        /** The ad failed to load. */
        void onAdError(AdError error);
    }
}

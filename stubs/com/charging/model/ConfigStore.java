// Stand-in for the ad SDK's configuration store: it holds no ad; it keeps the showing flag and the
// click listener it is given.
package com.charging.model;

import android.content.Context;

import com.cloudtech.ads.core.AdEventListener;
import com.cloudtech.ads.core.NativeAdView;

public final class ConfigStore {
    private static ConfigStore instance;
    private boolean adShowing;
    private AdEventListener adListener;

    private ConfigStore() {
    }

    public static synchronized ConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    /** No battery ad is loaded. */
    public boolean hasBatAd() {
        return false;
    }

    /** No cloud ad is loaded. */
    public NativeAdView getCloudAd() {
        return null;
    }

    public void setAdShowing(boolean showing) {
        adShowing = showing;
    }

    public void setAdListener(AdEventListener listener) {
        adListener = listener;
    }
}

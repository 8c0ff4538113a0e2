package com.midelor.ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.ar;
import com.facebook.ads.h;

final class FbAdListener implements ar {
    final FbAdManager mFbAdManager;

    FbAdListener(FbAdManager fbAdManager) {
        this.mFbAdManager = fbAdManager;
    }

    /**
     * Success marks the ad loaded and stores the time that shouldRefresh measures from.
     */
    @Override
    public final void a() {
        this.mFbAdManager.state = LoadState.LOADED;
        this.mFbAdManager.appContext.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS).edit()
                .putLong("pref_fb_ad_recent_suc_time", System.currentTimeMillis()).apply();
    }

    @Override
    public final void a(h error) {
        Log.e(FbAdManager.TAG, "onAdError Recent " + error.b());
        // FAILED lets the next getAd start a new load once a refresh is due.
        this.mFbAdManager.state = LoadState.FAILED;
    }
}

/*
 * Receives the Facebook load result for FbAdManager and sets its state to loaded or failed. On
 * success it also stores the current time in shared preferences, which shouldRefresh reads to
 * decide when the next load is due.
 */
package com.midelor.ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

final class FbAdListener implements NativeAdsManager.Listener {
    final FbAdManager mFbAdManager;

    FbAdListener(FbAdManager fbAdManager) {
        this.mFbAdManager = fbAdManager;
    }

    @Override
    public final void onAdsLoaded() {
        this.mFbAdManager.state = LoadState.LOADED;
        this.mFbAdManager.appContext.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS).edit()
                .putLong("pref_fb_ad_recent_suc_time", System.currentTimeMillis()).apply();
    }

    @Override
    public final void onAdError(AdError error) {
        Log.e(FbAdManager.TAG, "onAdError Recent " + error.getErrorMessage());
        // Failed lets getAd start a new load once the refresh interval allows it.
        this.mFbAdManager.state = LoadState.FAILED;
    }
}

/*
 * Keeps a single Facebook native ads manager for the app and reloads it when the last successful
 * load is older than the configured refresh minutes. The state field is shared with the listener
 * and the timeout handler. It moves from idle to loading, then to loaded or failed, and a load
 * still unresolved after five minutes drops back to idle. getAd hands out the loaded manager,
 * starting a new load when it is stale, and returns null while nothing is loaded.
 */
package com.midelor.ads;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.lib.ch.ChargingVersionService;

public class FbAdManager {
    public static final String TAG = FbAdManager.class.getName();
    private static FbAdManager instance;
    private static int adsRequested = 2;
    private static String placementId;
    Context appContext;
    private NativeAdsManager fbAd;
    private RefreshHandler handler;
    int state = LoadState.IDLE;
    private final int timeoutWhat;

    private FbAdManager(Context context) {
        this.timeoutWhat = 1001;
        this.appContext = context.getApplicationContext();
        this.handler = new RefreshHandler(this);
        String sid = ChargingVersionService.getFbRecentPlacementId(context);
        // A placement id of "0" leaves placementId unchanged; if it was never set, loadAd does
        // nothing.
        if (!TextUtils.equals(sid, "0")) {
            placementId = sid;
        }
        adsRequested = 2;
        if (shouldRefresh()) {
            loadAd();
        }
    }

    public static FbAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new FbAdManager(context);
        }
        return instance;
    }

    public void loadAd() {
        // Skips the load when ads are disabled, when there is no placement id, or while a load
        // runs or a result is held. getAd moves a held result back to idle before reloading.
        if (ChargingVersionService.isFbAdEnabled(this.appContext) && !TextUtils.isEmpty(placementId) && this.state != LoadState.LOADED && this.state != LoadState.LOADING) {
            FbAdListener adListener = new FbAdListener(this);
            // Each load builds a new manager and replaces fbAd; callers that already hold the
            // previous one keep its ads.
            this.fbAd = new NativeAdsManager(this.appContext, placementId, adsRequested);
            this.fbAd.setListener(adListener);
            this.state = LoadState.LOADING;
            this.fbAd.loadAds(NativeAd.MediaCacheFlag.ALL);
            if (this.handler != null) {
                // Gives up on a load that has not finished after five minutes.
                Message msg = this.handler.obtainMessage();
                msg.what = this.timeoutWhat;
                this.handler.sendMessageDelayed(msg, 300000);
            }
        }
    }

    private boolean shouldRefresh() {
        long prevSuc = this.appContext.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS).getLong("pref_fb_ad_recent_suc_time", -1);
        int refreshInterval = ChargingVersionService.getFbRefreshMinutes(this.appContext);
        // With 30 minutes, a success 31 minutes ago gives 1,860,000 ms > 1,800,000, so a reload is
        // due; -1 means no success has been recorded. The product is int arithmetic, so very large
        // minute values overflow.
        return prevSuc < 0 || System.currentTimeMillis() - prevSuc > refreshInterval * 60 * 1000;
    }

    public final NativeAdsManager getAd() {
        if (this.state == LoadState.IDLE || this.state == LoadState.FAILED) {
            if (shouldRefresh()) {
                loadAd();
            }
        } else if (this.state == LoadState.LOADED) {
            // Captured before loadAd replaces fbAd, so the caller still gets the loaded ads while
            // the refresh runs.
            NativeAdsManager ad = this.fbAd;
            if (shouldRefresh()) {
                this.state = LoadState.IDLE;
                loadAd();
            }
            return ad;
        }
        // Idle, failed and loading states all return null here.
        return null;
    }
}

/*
 * Builds the list of drawer ad items by choosing among the Bat/offer, Facebook and yeah sources.
 * getAds keeps a static request counter and the time of the last Bat-first load. From these and
 * the configured interval, it picks which loader to try first and falls back to the others when a
 * loader returns nothing. Between slots it returns an empty list. Each loader checks the
 * configured source string for its keyword, converts at most two network ads into AdDrawerItem
 * objects tagged with an item type and source, and starts loading each icon.
 */
package com.midelor.ads;

import android.content.Context;
import android.text.TextUtils;

import com.b.a.aj;
import com.batmobi.BatNativeAd;
import com.charging.model.BatAdItem;
import com.charging.model.BatAdManager;
import com.charging.model.ConfigStore;
import com.charging.model.MobiOfferService;
import com.charging.util.PrefUtil;
import com.charging.views.LockScreenView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.lib.ch.ChargingVersionService;
import com.lib.facebookad.FbAdCache;
import com.midelor.AppLog;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;

public class DrawerAdLoader {
    /**
     * Counts getAds calls since the last reset to zero; static, so it is shared by all callers.
     */
    public static int requestCount = 0;
    private static final String TAG = DrawerAdLoader.class.getName();
    /**
     * Starts at 0, so on the second call the elapsed-time test is true and that call goes
     * Bat-first.
     */
    private static long lastLoadTime;

    // The network tried first rotates with the request count and the time since the last Bat load.
    public static ArrayList getAds(Context context) {
        long curTime = System.currentTimeMillis();
        // A switch value of "0" asks the Facebook manager for its ad, which can start a background
        // load before any loader runs.
        if (TextUtils.equals("0", ChargingVersionService.getFbPreloadSwitch(context))) {
            FbAdManager.getInstance(context).getAd();
        }
        String adType = ChargingVersionService.getDrawerAdSources(context);
        ArrayList ads = new ArrayList();
        // The counter is incremented before any test, so the very first call sees 1.
        int addupRequest = requestCount + 1;
        requestCount = addupRequest;
        int interval = ChargingVersionService.getDrawerAdInterval(context);
        // With interval 5, call 1 is Facebook-first, call 6 is Bat-first and call 11 is
        // yeah-first. Calls 2–5, 7–10 and 12–15 return empty unless the time test fires. Call 16
        // resets the counter and is Bat-first. With interval 0, calls alternate between
        // Facebook-first and the reset Bat-first branch.
        if (addupRequest == 1) {
            ads = loadFbAds(context, adType);
            new StringBuilder("Fb Drawer ").append(ads.size());
            AppLog.initialize();
            if (ads.size() == 0) {
                ads = loadBatAds(context, adType);
            }
            if (ads.size() == 0) {
                ads = loadYeahAds(context, adType);
            }
            return ads;
        } else if (requestCount == interval + 1 || curTime - lastLoadTime > 1200000) {
            // Recorded before loading, so the 20-minute window restarts even when no ad is found.
            lastLoadTime = curTime;
            // Bat-first is also gated by the lock screen check; when it fails, ads stays empty and
            // the Facebook and yeah fallbacks run.
            if (LockScreenView.shouldShowBatAd(context)) {
                ads = loadBatAds(context, adType);
            }
            new StringBuilder("Bat Drawer ").append(ads.size());
            AppLog.initialize();
            if (ads.size() == 0) {
                ads = loadFbAds(context, adType);
            }
            if (ads.size() == 0) {
                ads = loadYeahAds(context, adType);
            }
            return ads;
        } else if (requestCount == (interval * 2) + 1) {
            ads = loadYeahAds(context, adType);
            if (ads.size() == 0) {
                ads = loadFbAds(context, adType);
            }
            new StringBuilder("Fb Drawer ").append(ads.size());
            AppLog.initialize();
            if (ads.size() == 0) {
                ads = loadBatAds(context, adType);
                return ads;
            }
            return ads;
        } else if (requestCount < (interval * 3) + 1) {
            return ads;
        } else {
            // Resetting here makes the next call count 1 again, restarting the cycle with Facebook
            // first.
            requestCount = 0;
            ads = loadBatAds(context, adType);
            if (ads.size() == 0) {
                ads = loadFbAds(context, adType);
            }
            if (ads.size() == 0) {
                ads = loadYeahAds(context, adType);
                return ads;
            }
            return ads;
        }
    }

    /**
     * Gathers Bat SDK ads when the source string contains "bat", and offer API items when it
     * contains "our" and the offer API is enabled. Each list is capped at the drawer limit, the
     * two are shuffled together, and at most the first two become drawer items.
     */
    private static ArrayList loadBatAds(Context context, String adType) {
        ArrayList ads = new ArrayList();
        if (adType.contains("our") || adType.contains("bat")) {
            ArrayList yeahAds;
            int i;
            BatAdItem batAd;
            AdDrawerItem item;
            AppLog.initialize();
            // getNativeAd is called twice, first with true and then with false; only the second
            // result is collected.
            BatAdManager.getInstance(context).getNativeAd(true);
            BatNativeAd batNativeAd = BatAdManager.getInstance(context).getNativeAd(false);
            AppLog.initialize();
            AppLog.initialize();
            ArrayList batAds = new ArrayList();
            if (adType.contains("bat")) {
                BatAdManager.collectAds(batNativeAd, batAds);
            }
            yeahAds = new ArrayList();
            if (ChargingVersionService.isOfferApiEnabled(context) && adType.contains("our")) {
                // A JSON error leaves yeahAds as the empty list, so only Bat ads are used.
                try {
                    yeahAds = MobiOfferService.loadOffers(context);
                } catch (JSONException e) {
                }
            }
            if (batAds.size() > 0) {
                PrefUtil.putString(context, "ad_bat_sdk_refresh_para", "recent");
            }
            if (yeahAds.size() > 0) {
                PrefUtil.putString(context, "ad_yeah_api_refresh_para", "recent");
            }
            ArrayList batList = new ArrayList();
            int allLimit = ChargingVersionService.getDrawerAdLimit(context);
            // Each source is capped separately: with a limit of 3, five Bat ads and one offer give
            // four candidates. A negative limit makes subList throw.
            batList.addAll(batAds.subList(0, Math.min(allLimit, batAds.size())));
            batList.addAll(yeahAds.subList(0, Math.min(allLimit, yeahAds.size())));
            Collections.shuffle(batList);
            i = 0;
            while (i < 2 && i < batList.size()) {
                // Both lists must hold BatAdItem objects, or this cast fails.
                batAd = (BatAdItem) batList.get(i);
                item = new AdDrawerItem();
                // A missing icon URL is only reported; the item is still added, without an icon.
                if (TextUtils.isEmpty(batAd.iconUrl)) {
                    com.c.a.b_2.a(context, "Drawer Bat iconUrl == null");
                } else {
                    aj.a(context).a(batAd.iconUrl).a(item);
                }
                item.title = batAd.title;
                item.batAd = batAd.nativeAd;
                // A non-null native ad marks an SDK item. Offer items take their type from
                // offerType: 6 and 8 map to their own types, and any other value maps to 105.
                if (item.batAd != null) {
                    item.itemType = 103;
                    item.source = "bat";
                } else {
                    if (batAd.offerType == 6) {
                        item.itemType = 104;
                    } else if (batAd.offerType == 8) {
                        item.itemType = 108;
                    } else {
                        item.itemType = 105;
                    }
                    item.source = batAd.source;
                }
                item.placement = batAd.placement;
                item.label = batAd.label;
                item.link = batAd.link;
                item.description = batAd.description;
                // Concatenating with "" turns a null extraInfo into the string "null".
                item.extraInfo = batAd.extraInfo + "";
                ads.add(item);
                i++;
            }
        }
        return ads;
    }

    /**
     * Returns up to two items from the config store's native ads when the source string contains
     * "yeah". The store's list is shuffled before picking, so the choice varies between calls.
     */
    private static ArrayList loadYeahAds(Context context, String adType) {
        ArrayList ads = new ArrayList();
        if (adType.contains("yeah")) {
            ArrayList yeahAds = ConfigStore.getInstance(context).getNativeAds();
            if (yeahAds != null && yeahAds.size() > 0) {
                Collections.shuffle(yeahAds);
                for (int i = 0; i < 2 && i < yeahAds.size(); i++) {
                    com.cloudtech.ads.core.NativeAdView item = (com.cloudtech.ads.core.NativeAdView) yeahAds.get(i);
                    AdDrawerItem drawerItem = new AdDrawerItem();
                    if (TextUtils.isEmpty(item.a())) {
                        com.c.a.b_2.a(context, "Drawer Bat iconUrl == null");
                    } else {
                        aj.a(context).a(item.a()).a(drawerItem);
                    }
                    drawerItem.title = item.b();
                    drawerItem.yeahAd = item;
                    drawerItem.itemType = 107;
                    drawerItem.source = "yeah_sdk";
                    ads.add(drawerItem);
                }
            }
        }
        return ads;
    }

    /**
     * When the source string contains "fb", it uses the manager's loaded Facebook ads, or the
     * cache's if the manager has none ready. Up to two unique ads become drawer items.
     */
    private static ArrayList loadFbAds(Context context, String adType) {
        ArrayList ads = new ArrayList();
        int i;
        if (adType.contains("fb")) {
            NativeAdsManager fbAdData = FbAdManager.getInstance(context).getAd();
            if (fbAdData == null) {
                fbAdData = FbAdCache.getInstance(context).getAd();
            }
            if (fbAdData != null && fbAdData.getUniqueNativeAdCount() > 0) {
                // nextNativeAd is called once per iteration; a null result is skipped but still
                // uses up one of the two slots.
                for (i = 0; i < fbAdData.getUniqueNativeAdCount() && i < 2; i++) {
                    NativeAd ad = fbAdData.nextNativeAd();
                    if (ad != null) {
                        AdDrawerItem adDrawerItem = new AdDrawerItem();
                        String imageUrl = ad.c().a();
                        if (!TextUtils.isEmpty(imageUrl)) {
                            aj.a(context).a(imageUrl).a(adDrawerItem);
                        }
                        adDrawerItem.title = ad.e();
                        adDrawerItem.itemType = 102;
                        adDrawerItem.fbAd = ad;
                        adDrawerItem.source = "fb";
                        ads.add(adDrawerItem);
                    }
                }
            }
        }
        return ads;
    }
}

// Stand-in for the charging/ad configuration service: no ad placement, ads off.
package com.lib.ch;

import android.content.Context;

public class ChargingVersionService {
    public static boolean isAdEnabled(Context context) {
        return false;
    }

    /** The ad sources on; none here. */
    public static String getAdVersion(Context context) {
        return "";
    }

    public static boolean isFacebookAdFirst(Context context) {
        return false;
    }

    /** The order in which popup ad sources are tried; none here. */
    public static String getPopupAdOrder(Context context) {
        return "";
    }

    public static String getBoostAdOrder(Context context) {
        return "";
    }

    /** Records nothing. */
    public static void recordProPopup(Context context) {
    }

    public static void recordChargingPopup(Context context) {
    }

    public static void recordProPopupClick(Context context) {
    }

    public static void recordProAdClick(Context context) {
    }

    /** "0": no placement configured. */
    public static String getFbRecentPlacementId(Context context) {
        return "0";
    }

    public static boolean isFbAdEnabled(Context context) {
        return false;
    }

    /** Minutes between ad refreshes. */
    public static int getFbRefreshMinutes(Context context) {
        return 30;
    }

    /** The ad SDK version in use; 0: none. */
    public static int getVersion(Context context) {
        return 0;
    }
}

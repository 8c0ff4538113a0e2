// Stand-in for the charging/ad configuration service: no ad placement, ads off.
package com.lib.ch;

import android.content.Context;

public class ChargingVersionService {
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

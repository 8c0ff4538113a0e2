// Stand-in for the offer SDK's helpers: no referrers, no offer opens.
package com.charging.util;

import android.app.Activity;

public final class OfferUtils {
    public static String gpReferrer = "";
    public static String webReferrer = "";

    private OfferUtils() {
    }

    /** Opens nothing. */
    public static void openOffer(Activity activity, String... fields) {
    }
}

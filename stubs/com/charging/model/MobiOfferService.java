// Stand-in for the offer/ad reporting service: no offers, reports go nowhere.
package com.charging.model;

import android.content.Context;

import org.json.JSONException;

import java.util.ArrayList;

public final class MobiOfferService {
    private MobiOfferService() {
    }

    /** No offers are fetched: an empty list. */
    public static ArrayList getOfferList(Context context) throws JSONException {
        return new ArrayList();
    }

    /** Records nothing. */
    public static void report(Context context, String... fields) {
    }

    /** Records nothing. */
    public static void trackEvent(Context context, String... fields) {
    }
}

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

    /** Records nothing. */
    public static void logEvent(Context context, String... fields) {
    }

    /** Records nothing. */
    public static void logImpression(Context context, String... fields) {
    }

    /** Records nothing. */
    public static void recordClick(Context context, String... fields) {
    }

    /** No offer link: "". */
    public static String buildGpLink(Context context, String label, String referrer) {
        return "";
    }

    public static String buildPidLink(Context context, String label, String referrer) {
        return "";
    }

    public static String buildWebLink(Context context, String label, String referrer) {
        return "";
    }

    public static String getChannel(Context context) {
        return "";
    }

    /** Opens nothing. */
    public static void openUrl(Context context, String url) {
    }
}

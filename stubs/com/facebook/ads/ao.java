// Stand-in for the Facebook Audience Network native ad (obfuscated name ao): loads no ad; a load
// request answers its listener with an error.
package com.facebook.ads;

import android.content.Context;

public class ao {
    private ar listener;

    public ao(Context context, String placementId, int maxRetries) {
    }

    /** Sets the load listener. */
    public void a(ar listener) {
        this.listener = listener;
    }

    /** Requests a load: no ad network in this build, so the listener hears of a failure. */
    public void a(ag cacheFlag) {
        if (listener != null) {
            listener.a(new h("no ad network in this build"));
        }
    }

    /** How many ads are loaded: none. */
    public int a() {
        return 0;
    }

    /** The loaded ad's data: none. */
    public x b() {
        return null;
    }
}

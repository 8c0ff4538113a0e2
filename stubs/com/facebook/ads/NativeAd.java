// Stand-in for the Facebook Audience Network NativeAd and its media cache flags: never created here.
package com.facebook.ads;

import android.view.View;

public class NativeAd {
    /** Registers the view for clicks; there is no ad, so nothing. */
    public void registerViewForInteraction(View view) {
    }

    public enum MediaCacheFlag {
        NONE, ICON, IMAGE, VIDEO, ALL
    }
}

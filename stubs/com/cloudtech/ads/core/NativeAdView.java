// Stand-in for the cloud ad SDK's native ad view: never created, as no ad loads.
package com.cloudtech.ads.core;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }
}

// Stand-in for the cloud ad SDK's native ad view (obfuscated d): never created, as no ad loads.
package com.cloudtech.ads.core;

import android.content.Context;
import android.widget.FrameLayout;

public class d extends FrameLayout {
    public d(Context context) {
        super(context);
    }
}

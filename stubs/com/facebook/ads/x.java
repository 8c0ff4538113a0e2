// Stand-in for the Facebook Audience Network native ad data (obfuscated x): never created here.
package com.facebook.ads;

import android.view.View;

public class x {
    /** Registers the view for clicks; there is no ad, so nothing. */
    public void a(View view) {
    }
}

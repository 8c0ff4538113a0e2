// Stand-in for the Batmobi native ad SDK: no ad loads, a click does nothing.
package com.batmobi;

public class BatNativeAd {
    public void clickAd(Object ad) {
    }
}

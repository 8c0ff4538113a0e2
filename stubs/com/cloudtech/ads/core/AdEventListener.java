// Stand-in for the cloud ad SDK's ad event listener: onAdClicked(Ad) is the click callback.
package com.cloudtech.ads.core;

public class AdEventListener {
    public void onAdClicked(Ad ad) {
    }
}

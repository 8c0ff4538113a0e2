// Stand-in for the cloud ad SDK's ad event listener (obfuscated r): b(j) is the click callback.
package com.cloudtech.ads.core;

public class r {
    public void b(j ad) {
    }
}

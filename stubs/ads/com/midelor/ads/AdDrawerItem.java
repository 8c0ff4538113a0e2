// Stand-in for the drawer's ad entry (com.midelor.ads.AdDrawerItem, kept out of the build with the
// ad code): the fields the drawer's click and bind paths read. No ad loads, so none is ever made.
// It lies under stubs/ads/ because pom.xml's exclude of the first-commit file (same package path)
// would also exclude a stubs/com/midelor/ads/AdDrawerItem.java.
package com.midelor.ads;

import com.midelor.ItemInfo;

public final class AdDrawerItem extends ItemInfo {
    public Object batAd;
    public com.facebook.ads.NativeAd fbAd;
    public String extraInfo;
    public int itemType;
    public String label;
    public com.cloudtech.ads.core.NativeAdView yeahAd;
    public String link;
    public String placement = "";
    public String source = "";
}

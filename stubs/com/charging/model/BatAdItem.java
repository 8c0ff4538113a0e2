// Stand-in for the battery-ad SDK's offer entry: the package the offer promotes.
package com.charging.model;

public class BatAdItem {
    public String packageName;
}

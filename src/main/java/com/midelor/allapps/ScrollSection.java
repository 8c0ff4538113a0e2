package com.midelor.allapps;

/**
 * A section of the drawer's list: appCount apps, the section break item before them (null where
 * no break is shown) and the first of its apps.
 */
public final class ScrollSection {
    public int appCount;
    public int count;
    public AdapterItem breakItem;
    public AdapterItem firstAppItem;
}

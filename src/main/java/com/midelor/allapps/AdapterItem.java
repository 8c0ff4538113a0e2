package com.midelor.allapps;

import com.midelor.ItemInfo;

/**
 * One row entry of the drawer's list: a section break (view type 0), an app icon (1), a
 * recommended app with its badge (8), or the empty-search title (3).
 */
public final class AdapterItem {
    /** Its index in the adapter's list. */
    public int position;
    public int viewType;
    /** 0 for the recommended row at the top, 1 for the alphabetical list. */
    public int category = 1;
    /** The run of apps it belongs to, and that run's letter. */
    public ScrollSection section;
    public String sectionName = "";
    /** Its index among its section's apps. */
    public int sectionAppIndex;
    /** The grid row it lies in. */
    public int rowIndex;
    public ItemInfo itemInfo;

    AdapterItem(int position, int viewType) {
        this.position = position;
        this.viewType = viewType;
    }
}

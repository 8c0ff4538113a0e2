/*
 * Orders chooser items by the string form of their titles using String.compareTo, so the order is
 * case-sensitive and follows character codes.
 */
package com.soldetra.gesture;

import com.midelor.ItemInfo;

import java.util.Comparator;

final class ItemNameComparator implements Comparator {
    private AppChooserActivity activity;

    ItemNameComparator(ChooserAdapter chooserAdapter, AppChooserActivity appChooserActivity) {
        this.activity = appChooserActivity;
    }

    public final int compare(Object lhs, Object rhs) {
        return ((ItemInfo) lhs).title.toString().compareTo(((ItemInfo) rhs).title.toString());
    }
}

package com.midelor.allapps;

/** A letter of the fast scroller: the item it jumps to and where on the bar (0..1) it lies. */
public final class FastScrollSection {
    public final String sectionName;
    public ScrollSection section;
    public AdapterItem targetItem;
    public float touchFraction;

    FastScrollSection(String sectionName) {
        this.sectionName = sectionName;
    }
}

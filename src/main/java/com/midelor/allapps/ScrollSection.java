package com.midelor.allapps;

/**
 * A run of count adapter items beginning at start. startItem and endItem are its first and last
 * items.
 */
public final class ScrollSection {
    public int start;
    public int count;
    public AdapterItem startItem;
    public AdapterItem endItem;
}

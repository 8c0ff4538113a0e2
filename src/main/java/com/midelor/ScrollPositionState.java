package com.midelor;

/** Where a list is scrolled to: the top visible row, how far that row is scrolled off, its height. */
public final class ScrollPositionState {
    public int rowIndex;
    public int rowTopOffset;
    public int rowHeight;
}

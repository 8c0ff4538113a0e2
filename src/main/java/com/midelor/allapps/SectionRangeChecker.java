package com.midelor.allapps;

public interface SectionRangeChecker {
    /**
     * Decides whether the two sections may be merged, given three integers.
     */
    public abstract boolean canMerge(ScrollSection scrollsection, ScrollSection scrollsection1, int i, int j, int k);
}

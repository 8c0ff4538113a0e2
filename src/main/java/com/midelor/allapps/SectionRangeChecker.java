package com.midelor.allapps;

public interface SectionRangeChecker {
    /**
     * Decides whether the next section may be merged into section, which holds appCount apps
     * after mergedCount sections were joined into it.
     */
    public abstract boolean canMerge(ScrollSection section, ScrollSection next, int appCount, int numColumns, int mergedCount);
}

package com.midelor.allapps;

public interface SectionRangeChecker {
    /**
     * Decides whether the next section may be merged into section, which holds appCount apps
     * and is made of mergedCount sections so far (1 before any merge).
     */
    public abstract boolean canMerge(ScrollSection section, ScrollSection next, int appCount, int numColumns, int mergedCount);
}

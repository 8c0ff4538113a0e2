package com.midelor.allapps;

/**
 * Lets a section merge with the next whenever its first item has view type 1, whatever the counts.
 */
final class PrimaryItemMatcher implements SectionRangeChecker {
    @Override
    public final boolean canMerge(ScrollSection section, ScrollSection next, int appCount, int numColumns, int mergedCount) {
        return section.firstAppItem.viewType == 1;
    }
}

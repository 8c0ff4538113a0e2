package com.midelor.allapps;

final class PrimaryItemMatcher implements SectionRangeChecker {
    @Override
    public final boolean canMerge(ScrollSection section, ScrollSection sectionInfo, int prevSectionCount, int sectionRowCount, int rowAllAppsCount) {
        return section.endItem.viewType == 1;
    }
}

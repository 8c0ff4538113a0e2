/*
 * Decides whether a fast-scroll section may merge with the next: only for view type 1, when
 * exactly one app spills into a last row, under 3 full rows exist, under 2 merges were made, and
 * both names agree on ASCII encodability.
 */
package com.midelor.allapps;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

final class AsciiSectionMatcher implements SectionRangeChecker {
    private int maxRemainder = 1;
    private int maxFullRows = 3;
    private int maxMergedCount = 2;
    private CharsetEncoder asciiEncoder = Charset.forName("US-ASCII").newEncoder();

    public AsciiSectionMatcher() {
    }

    @Override
    public final boolean canMerge(ScrollSection section, ScrollSection next, int appCount, int numColumns, int mergedCount) {
        boolean canMerge = false;
        if (section.firstAppItem.viewType == 1) {
            int fullRows = appCount / numColumns;
            int remainder = appCount % numColumns;
            // Sections whose names differ in ASCII encodability are never merged.
            boolean encodingsDiffer = section.firstAppItem != null && next.firstAppItem != null;
            encodingsDiffer = encodingsDiffer && (this.asciiEncoder.canEncode(section.firstAppItem.sectionName) != this.asciiEncoder.canEncode(next.firstAppItem.sectionName));
            // With 4 columns, 5 apps give 1 full row and remainder 1, so they merge; 4 apps give
            // remainder 0 and 13 give 3 full rows, so neither merges.
            if (remainder > 0 && remainder <= this.maxRemainder && fullRows < this.maxFullRows && mergedCount < this.maxMergedCount && !encodingsDiffer) {
                canMerge = true;
            }
        }
        return canMerge;
    }
}

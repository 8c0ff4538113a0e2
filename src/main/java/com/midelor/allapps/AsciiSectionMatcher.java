package com.midelor.allapps;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

final class AsciiSectionMatcher implements SectionRangeChecker {
    private int maxRemainder = 1;
    private int maxRow = 3;
    private int maxColumn = 2;
    private CharsetEncoder asciiEncoder = Charset.forName("US-ASCII").newEncoder();

    public AsciiSectionMatcher() {
    }

    @Override
    public final boolean canMerge(ScrollSection section, ScrollSection sectionInfo, int columnNumber, int rowNumber, int sectionCount) {
        boolean canMerge = false;
        if (section.endItem.viewType == 1) {
            int column = columnNumber / rowNumber;
            int isDifferentEncoding = columnNumber % rowNumber;
            // Sections whose names differ in ASCII encodability are never merged.
            boolean canEncodeFirst = section.endItem != null && sectionInfo.endItem != null;
            canEncodeFirst = canEncodeFirst && (this.asciiEncoder.canEncode(section.endItem.sectionName) != this.asciiEncoder.canEncode(sectionInfo.endItem.sectionName));
            if (isDifferentEncoding > 0 && isDifferentEncoding <= this.maxRemainder && column < this.maxRow && sectionCount < this.maxColumn && !canEncodeFirst) {
                canMerge = true;
            }
        }
        return canMerge;
    }
}

// Stand-in for the launcher library's title converter (com.kk.midelor.text): titles as plain letters for matching.
package com.kk.midelor.text;

import java.text.Normalizer;

/**
 * Drops accents (é becomes e), so that a query typed without them still matches.
 */
public final class TitleConverter {
    private static final TitleConverter INSTANCE = new TitleConverter();

    public static TitleConverter getInstance() {
        return INSTANCE;
    }

    public String convert(String title) {
        return Normalizer.normalize(title, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
    }
}

// Stand-in for the launcher library's section-letter converter (com.kk.midelor.text).
package com.kk.midelor.text;

import java.util.Locale;

/**
 * The fast-scroll section of a title: its first letter in upper case without accents, "#" for a
 * digit or a sign, "" for an empty title.
 */
public final class SectionConverter {
    private static final SectionConverter INSTANCE = new SectionConverter();

    public static SectionConverter getInstance() {
        return INSTANCE;
    }

    public String getSection(String title) {
        String t = title == null ? "" : title.trim();
        if (t.isEmpty()) {
            return "";
        }
        String first = TitleConverter.getInstance().convert(t.substring(0, t.offsetByCodePoints(0, 1)));
        if (first.isEmpty() || !Character.isLetter(first.charAt(0))) {
            return "#";
        }
        return first.substring(0, 1).toUpperCase(Locale.getDefault());
    }
}

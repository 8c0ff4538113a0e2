package com.midelor;

/** Texts of the icon and label settings screen. */
public final class ResStrings {
    public static final int toolbarText = R.string.icon_label_title;

    private ResStrings() {
    }
}

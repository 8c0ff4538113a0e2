package com.midelor;

/** Layouts of the icon and label settings screen. */
public final class ResLayouts {
    public static final int iconAndLabelSet = R.layout.icon_and_label_set;
    public static final int appIcon = R.layout.app_icon;

    private ResLayouts() {
    }
}

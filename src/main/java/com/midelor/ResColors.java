/*
 * Each constant is an R.color id, not a colour value, and must be resolved through Resources
 * before use; the drawer card and default text colours come in dark and light pairs.
 */
package com.midelor;

/** Colours of the icon and label settings screen. */
public final class ResColors {
    public static final int statusBarColor = R.color.icon_label_status_bar;
    public static final int brandedCellBackground = R.color.icon_label_branded_cell_background;
    public static final int drawerCardDark = R.color.icon_label_drawer_card_dark;
    public static final int drawerCardLight = R.color.icon_label_drawer_card_light;
    public static final int textColorDarkDefault = R.color.icon_label_text_dark_default;
    public static final int textColorLightDefault = R.color.icon_label_text_light_default;

    private ResColors() {
    }
}

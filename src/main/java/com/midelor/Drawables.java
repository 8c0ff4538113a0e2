/*
 * Each constant is an R.drawable id that gives a short name to a resource whose name starts with
 * drawer_; it must be resolved through Resources or a Context before it can be drawn.
 */
package com.midelor;

/** The drawer's drawable resources, by the names its code uses. */
public final class Drawables {
    public static final int ad_badge = R.drawable.drawer_ad_badge;
    /**
     * The card background, frame background and spinner icon each come as a dark and light pair,
     * so a caller choosing a shade must take the matching member of the pair.
     */
    public static final int cardBackgroundDark = R.drawable.drawer_card_background_dark;
    public static final int cardBackgroundLight = R.drawable.drawer_card_background_light;
    /**
     * floatingMenuIconAlt and menuIconHorizontal are separate resources, not states of the base
     * icons.
     */
    public static final int floatingMenuIcon = R.drawable.drawer_floating_menu_icon;
    public static final int floatingMenuIconAlt = R.drawable.drawer_floating_menu_icon_alt;
    public static final int frameBackgroundDark = R.drawable.drawer_frame_background_dark;
    public static final int frameBackgroundLight = R.drawable.drawer_frame_background_light;
    public static final int menuIcon = R.drawable.drawer_menu_icon;
    public static final int menuIconHorizontal = R.drawable.drawer_menu_icon_horizontal;
    public static final int recent_badge = R.drawable.drawer_recent_badge;
    public static final int rulerMarkerOne = R.drawable.drawer_ruler_marker_one;
    public static final int rulerMarkerTwo = R.drawable.drawer_ruler_marker_two;
    public static final int spinnerIconDark = R.drawable.drawer_spinner_icon_dark;
    public static final int spinnerIconLight = R.drawable.drawer_spinner_icon_light;

    private Drawables() {
    }
}

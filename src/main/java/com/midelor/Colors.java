/*
 * Maps the drawer's colour resource ids to short names; it holds only constants, and the private
 * constructor keeps instances from being made.
 */
package com.midelor;

/** The drawer's colour resources, by the names its code uses. */
public final class Colors {
    public static final int divider_dark = R.color.drawer_divider_dark;
    public static final int divider_light = R.color.drawer_divider_light;
    public static final int drawer_text_dark = R.color.drawer_text_dark;
    public static final int drawer_text_light = R.color.drawer_text_light;
    public static final int expandButtonText = R.color.drawer_expand_button_text;
    public static final int floatingSpinnerBackground = R.color.drawer_floating_spinner_background;
    public static final int revealFillDark = R.color.drawer_reveal_fill_dark;
    public static final int revealFillLight = R.color.drawer_reveal_fill_light;
    public static final int rulerText = R.color.drawer_ruler_text;
    public static final int rulerTextActive = R.color.drawer_ruler_text_active;
    public static final int section_text_dark = R.color.drawer_section_text_dark;
    public static final int section_text_light = R.color.drawer_section_text_light;
    /**
     * textDark and drawer_text_dark name the same resource, as do textLight and drawer_text_light,
     * so a change to that resource shows under both names.
     */
    public static final int textDark = R.color.drawer_text_dark;
    public static final int textLight = R.color.drawer_text_light;

    private Colors() {
    }
}

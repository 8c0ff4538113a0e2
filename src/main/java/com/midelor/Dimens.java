/*
 * Each constant holds an R.dimen resource id, not a size in pixels; callers turn it into pixels
 * through Resources, as DeviceProfile does with getDimensionPixelSize. Names mix camel case and
 * underscores and must be used as written.
 */
package com.midelor;

/** The drawer's dimension resources, by the names its code uses. */
public final class Dimens {
    public static final int bottomBarHeight = R.dimen.drawer_bottom_bar_height;
    public static final int compactCellWidth = R.dimen.drawer_compact_cell_width;
    public static final int containerPadding = R.dimen.drawer_container_padding;
    public static final int divider_offset = R.dimen.drawer_divider_offset;
    public static final int fabRadius = R.dimen.drawer_fab_radius;
    public static final int fabShadow = R.dimen.drawer_fab_shadow;
    public static final int icon_padding = R.dimen.drawer_icon_padding;
    public static final int pageBottomInset = R.dimen.drawer_page_bottom_inset;
    public static final int rulerStrip = R.dimen.drawer_ruler_strip;
    public static final int rulerTextSize = R.dimen.drawer_ruler_text_size;
    public static final int sectionCellWidth = R.dimen.drawer_section_cell_width;
    /**
     * The horizontal and vertical layouts each have their own section-name width resource, so the
     * two can be sized independently.
     */
    public static final int section_names_width_horizontal = R.dimen.drawer_section_names_width_horizontal;
    public static final int section_names_width_vertical = R.dimen.drawer_section_names_width_vertical;
    public static final int section_spacing = R.dimen.drawer_section_spacing;
    public static final int section_text_size = R.dimen.drawer_section_text_size;

    /**
     * Private, so the class only holds constants and is never instantiated.
     */
    private Dimens() {
    }
}

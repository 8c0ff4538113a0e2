/*
 * Each constant is an R.id for finding views of the settings screen; most map to icon_label or
 * option-named ids, while title and toolbar use plain ids.
 */
package com.midelor;

/** View ids of the icon and label settings screen. */
public final class ResIds {
    public static final int title = R.id.title;
    public static final int toolbar = R.id.toolbar;
    /**
     * cellLayout points to icon_label_preview, so the field name and the id name differ.
     */
    public static final int cellLayout = R.id.icon_label_preview;
    public static final int backgroundFrame = R.id.icon_label_background_frame;
    public static final int drawerBackground = R.id.icon_label_drawer_background;
    public static final int iconScaleSeekBar = R.id.icon_scale_seek_bar;
    public static final int textSizeSeekBar = R.id.text_size_seek_bar;
    public static final int sizeLabel = R.id.size_label;
    /**
     * The dark colour has option, preview and label ids, while the light colour has only option
     * and preview.
     */
    public static final int darkOption = R.id.dark_color_option;
    public static final int darkPreview = R.id.dark_color_preview;
    public static final int darkLabel = R.id.dark_color_label;
    public static final int lightOption = R.id.light_color_option;
    public static final int lightPreview = R.id.light_color_preview;
    public static final int shadowCheckBox = R.id.shadow_check_box;
    public static final int shadowLabel = R.id.shadow_label;
    public static final int twoLinesOption = R.id.two_lines_option;
    public static final int twoLinesLabel = R.id.two_lines_label;
    public static final int twoLinesCheckBox = R.id.two_lines_check_box;

    private ResIds() {
    }
}

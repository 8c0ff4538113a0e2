/*
 * Declares a table of named int identifiers, one public static final field per name, with no
 * methods and no mutable state, so reading a field is the whole interaction with it. Fields are
 * listed in ASCII order of name, so an uppercase letter sorts before an underscore, while their
 * values follow no such order: neighbours may differ by one or by hundreds. Each value is a
 * compile-time constant, so a class that reads one embeds the number itself at build time rather
 * than fetching it when it runs.
 */
package com.soldetra;

/**
 * Final and made only of static constants, so nothing can subclass it and an instance would carry
 * no state. Because every field is a compile-time constant, any class that reads one holds a copy
 * of the number, so changing a value here means rebuilding every class that uses it or they keep
 * the old number.
 */
public final class R$dimen {
    /**
     * Each value shown shares the high half 0x7f0b, and only the low 16 bits vary between fields.
     * This first one, 0x7f0b00aa, is 2131427328 plus 170, which is 2131427498 in decimal. Since
     * 0x7f is below 0x80, the sign bit is clear and every such value is a positive int.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f0b00aa;
    public static final int abc_action_bar_default_height_material = 0x7f0b00ab;
    public static final int abc_action_bar_default_padding_end_material = 0x7f0b00ac;
    public static final int abc_action_bar_default_padding_start_material = 0x7f0b00ad;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0b00ae;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0b00af;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f0b00b0;
    public static final int abc_action_bar_progress_bar_size = 0x7f0b00b1;
    public static final int abc_action_bar_stacked_max_height = 0x7f0b00b2;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f0b00b3;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0b00b4;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0b00b5;
    public static final int abc_action_button_min_height_material = 0x7f0b00b6;
    public static final int abc_action_button_min_width_material = 0x7f0b00b7;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0b00b8;
    public static final int abc_alert_dialog_button_bar_height = 0x7f0b00b9;
    public static final int abc_button_inset_horizontal_material = 0x7f0b00ba;
    public static final int abc_button_inset_vertical_material = 0x7f0b00bb;
    public static final int abc_button_padding_horizontal_material = 0x7f0b00bc;
    public static final int abc_button_padding_vertical_material = 0x7f0b00bd;
    /**
     * The camelCase tail in this name stands as written among snake_case neighbours. Code must
     * refer to the field by exactly this spelling, because Java field names are case-sensitive.
     */
    public static final int abc_config_prefDialogWidth = 0x7f0b00be;
    public static final int abc_control_corner_material = 0x7f0b00bf;
    public static final int abc_control_inset_material = 0x7f0b00c0;
    public static final int abc_control_padding_material = 0x7f0b00c1;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f0b00c2;
    public static final int abc_dialog_min_width_major = 0x7f0b00c3;
    public static final int abc_dialog_min_width_minor = 0x7f0b00c4;
    public static final int abc_dialog_padding_material = 0x7f0b00c5;
    public static final int abc_dialog_padding_top_material = 0x7f0b00c6;
    /**
     * The pair here and its twins further down, without the abc_ prefix, are four separate
     * constants. abc_disabled_alpha_material_dark is 0x7f0b00c7, while
     * disabled_alpha_material_dark is 0x7f0b0122, so the two names are not interchangeable.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f0b00c7;
    public static final int abc_disabled_alpha_material_light = 0x7f0b00c8;
    public static final int abc_dropdownitem_icon_width = 0x7f0b00c9;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0b00ca;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0b00cb;
    public static final int abc_edit_text_inset_bottom_material = 0x7f0b00cc;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f0b00cd;
    public static final int abc_edit_text_inset_top_material = 0x7f0b00ce;
    /**
     * The run stays strictly consecutive here, moving from 0x7f0b00ce to 0x7f0b00cf and on to
     * 0x7f0b00d0, which shows how a value normally sits one above the entry before it within a
     * block.
     */
    public static final int abc_floating_window_z = 0x7f0b00cf;
    public static final int abc_list_item_padding_horizontal_material = 0x7f0b00d0;
    public static final int abc_panel_menu_list_width = 0x7f0b00d1;
    public static final int abc_search_view_preferred_width = 0x7f0b00d2;
    public static final int abc_search_view_text_min_width = 0x7f0b00d3;
    /**
     * This entry breaks the ascending run around it. The line above holds 0x7f0b00d3 and the line
     * below resumes at 0x7f0b00d4, yet this one is 0x7f0b00a8, below the block's first value
     * 0x7f0b00aa. So value order and name order must never be assumed to match.
     */
    public static final int abc_switch_padding = 0x7f0b00a8;
    /**
     * The abc_text_size group continues the interrupted run, from 0x7f0b00d4 up to 0x7f0b00e4, one
     * step per line through the toolbar title entry.
     */
    public static final int abc_text_size_body_1_material = 0x7f0b00d4;
    public static final int abc_text_size_body_2_material = 0x7f0b00d5;
    public static final int abc_text_size_button_material = 0x7f0b00d6;
    public static final int abc_text_size_caption_material = 0x7f0b00d7;
    public static final int abc_text_size_display_1_material = 0x7f0b00d8;
    public static final int abc_text_size_display_2_material = 0x7f0b00d9;
    public static final int abc_text_size_display_3_material = 0x7f0b00da;
    public static final int abc_text_size_display_4_material = 0x7f0b00db;
    public static final int abc_text_size_headline_material = 0x7f0b00dc;
    public static final int abc_text_size_large_material = 0x7f0b00dd;
    public static final int abc_text_size_medium_material = 0x7f0b00de;
    public static final int abc_text_size_menu_material = 0x7f0b00df;
    public static final int abc_text_size_small_material = 0x7f0b00e0;
    public static final int abc_text_size_subhead_material = 0x7f0b00e1;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0b00e2;
    public static final int abc_text_size_title_material = 0x7f0b00e3;
    public static final int abc_text_size_title_material_toolbar = 0x7f0b00e4;
    /**
     * These two sit low in the table at 0x7f0b0058 and 0x7f0b0059, although their names fall right
     * after a block near 0x7f0b00e4. A sort by value would therefore scatter names that sit
     * together here.
     */
    public static final int activity_horizontal_margin = 0x7f0b0058;
    public static final int activity_vertical_margin = 0x7f0b0059;
    /**
     * The all_apps entries mix values from several regions, such as 0x7f0b007e, 0x7f0b009d and
     * 0x7f0b00e5. No range test on the number can tell whether an identifier belongs to this
     * group, only the field name can.
     */
    public static final int all_apps_background_canvas_height = 0x7f0b007e;
    public static final int all_apps_background_canvas_width = 0x7f0b007f;
    public static final int all_apps_empty_search_bg_top_offset = 0x7f0b009d;
    public static final int all_apps_empty_search_message_top_offset = 0x7f0b009e;
    public static final int all_apps_grid_section_text_size = 0x7f0b0080;
    public static final int all_apps_grid_section_y_offset = 0x7f0b00e5;
    public static final int all_apps_grid_view_start_margin = 0x7f0b005c;
    public static final int all_apps_grid_view_start_margin_with_sections = 0x7f0b005d;
    public static final int all_apps_icon_size_with_sections = 0x7f0b00e6;
    public static final int all_apps_icon_top_bottom_padding = 0x7f0b005a;
    public static final int all_apps_icon_width_gap = 0x7f0b005e;
    public static final int all_apps_icon_width_gap_with_sections = 0x7f0b005f;
    public static final int all_apps_list_top_bottom_padding = 0x7f0b00e7;
    public static final int all_apps_prediction_bar_divider_offset = 0x7f0b00e8;
    public static final int all_apps_search_bar_height = 0x7f0b009f;
    public static final int all_apps_search_bar_prediction_bar_padding = 0x7f0b00e9;
    public static final int all_apps_search_bar_width = 0x7f0b00ea;
    public static final int app_bar_height = 0x7f0b00eb;
    /**
     * Its low half is 0x0000, the lowest an entry with the 0x7f0b prefix can have, so this field
     * holds the smallest number in the table. Its value 0x7f0b0000 is 2131427328 in decimal and is
     * still non-zero, so a check against zero does not single it out.
     */
    public static final int app_customize_pane_indicator_margin_bottom = 0x7f0b0000;
    public static final int app_drawer_scrubber_padding = 0x7f0b00ec;
    /**
     * Two fields with nearly the same name follow: app_icon_drawablePadding is 0x7f0b00ed and
     * app_icon_drawable_padding is 0x7f0b0001. They are distinct constants, so swapping one
     * spelling for the other changes which number a caller receives.
     */
    public static final int app_icon_drawablePadding = 0x7f0b00ed;
    public static final int app_icon_drawable_padding = 0x7f0b0001;
    public static final int app_icon_padding_bottom = 0x7f0b0029;
    public static final int app_icon_padding_top = 0x7f0b0002;
    public static final int app_icon_size = 0x7f0b0003;
    public static final int app_list_unread_margin_right = 0x7f0b00ee;
    public static final int app_list_unread_margin_top = 0x7f0b00ef;
    public static final int app_widget_preview_label_margin_left = 0x7f0b0081;
    public static final int app_widget_preview_label_margin_right = 0x7f0b0082;
    public static final int app_widget_preview_label_margin_top = 0x7f0b0083;
    public static final int app_widget_preview_padding_left = 0x7f0b00f0;
    public static final int app_widget_preview_padding_right = 0x7f0b00f1;
    public static final int app_widget_preview_padding_top = 0x7f0b00f2;
    /**
     * The apphub group is a single consecutive block of thirteen values, from 0x7f0b0004 for
     * apphub_cell_width to 0x7f0b0010 for apphub_video_title_height, each one higher than the line
     * before.
     */
    public static final int apphub_cell_width = 0x7f0b0004;
    public static final int apphub_game_padding_top = 0x7f0b0005;
    public static final int apphub_game_title_height = 0x7f0b0006;
    public static final int apphub_handle_button_height = 0x7f0b0007;
    public static final int apphub_move_out_area_top = 0x7f0b0008;
    public static final int apphub_recommend_apps_margin_top = 0x7f0b0009;
    public static final int apphub_show_more_button_height = 0x7f0b000a;
    public static final int apphub_slidingdrawer_height = 0x7f0b000b;
    public static final int apphub_slidingdrawer_margin_top = 0x7f0b000c;
    public static final int apphub_title_area_top = 0x7f0b000d;
    public static final int apphub_video_padding_bottom = 0x7f0b000e;
    public static final int apphub_video_padding_top = 0x7f0b000f;
    public static final int apphub_video_title_height = 0x7f0b0010;
    /**
     * The camelCase apps_customize_page entries sort ahead of the snake_case ones because an
     * uppercase letter comes before an underscore in ASCII. Their values still jump about, from
     * 0x7f0b006b to 0x7f0b00f3 and back down to 0x7f0b0034 a few lines later.
     */
    public static final int apps_customize_pageLayoutHeightGap = 0x7f0b006b;
    public static final int apps_customize_pageLayoutPaddingBottom = 0x7f0b006c;
    public static final int apps_customize_pageLayoutPaddingTop = 0x7f0b006d;
    public static final int apps_customize_pageLayoutWidthGap = 0x7f0b006e;
    public static final int apps_customize_page_indicator_height = 0x7f0b00f3;
    public static final int apps_customize_page_indicator_margin = 0x7f0b00f4;
    public static final int apps_customize_page_indicator_offset = 0x7f0b0034;
    public static final int apps_customize_tab_bar_height = 0x7f0b0035;
    public static final int apps_customize_tab_bar_margin_top = 0x7f0b0084;
    public static final int apps_customize_tab_horizontalscrollview_margin = 0x7f0b0036;
    /**
     * Each normal and large pair here has unrelated values: apps_select_cell_height is 0x7f0b0085
     * while its large form is 0x7f0b00a0. Code choosing between the two must name the field it
     * wants, because no fixed offset links them.
     */
    public static final int apps_select_cell_height = 0x7f0b0085;
    public static final int apps_select_cell_height_large = 0x7f0b00a0;
    public static final int apps_select_cell_width = 0x7f0b0086;
    public static final int apps_select_cell_width_large = 0x7f0b00a1;
    public static final int apps_select_view_padding = 0x7f0b0087;
    /**
     * This name and zzzz_remove_btn_size at the end of the table hold different values, 0x7f0b00f5
     * here against 0x7f0b0028 there, so they are separate identifiers despite the shared suffix.
     */
    public static final int appwidget_remove_btn_size = 0x7f0b00f5;
    public static final int blur_size_click_shadow = 0x7f0b00f6;
    public static final int blur_size_medium_outline = 0x7f0b00f7;
    public static final int blur_size_thin_outline = 0x7f0b00f8;
    public static final int bottom_container_height = 0x7f0b00f9;
    public static final int bottom_container_letterSize = 0x7f0b00fa;
    public static final int bottom_container_marginLeft = 0x7f0b00fb;
    public static final int bottom_container_marginRight = 0x7f0b00fc;
    public static final int bottom_container_textSize = 0x7f0b00fd;
    public static final int button_bar_height = 0x7f0b0011;
    public static final int button_bar_height_plus_padding = 0x7f0b0012;
    public static final int card_margin_left = 0x7f0b00fe;
    public static final int card_margin_right = 0x7f0b00ff;
    public static final int cardview_compat_inset_shadow = 0x7f0b0100;
    public static final int cardview_default_elevation = 0x7f0b0101;
    public static final int cardview_default_radius = 0x7f0b0102;
    public static final int circular_progress_border = 0x7f0b0103;
    public static final int clear_circle_margin = 0x7f0b0104;
    public static final int clear_circle_strokeWidth = 0x7f0b0105;
    public static final int clear_strokeWidth = 0x7f0b0106;
    public static final int clear_textSize = 0x7f0b0107;
    public static final int click_shadow_high_shift = 0x7f0b0108;
    /**
     * The camelCase name sorts before the cling_ entries that follow, because 'P' precedes '_' in
     * ASCII, which is why it appears first although its value 0x7f0b0109 is higher than theirs.
     */
    public static final int clingPunchThroughGraphicCenterRadius = 0x7f0b0109;
    public static final int cling_migration_bg_shift = 0x7f0b0088;
    public static final int cling_migration_bg_size = 0x7f0b0089;
    public static final int cling_migration_content_margin = 0x7f0b008a;
    public static final int cling_migration_content_width = 0x7f0b008b;
    public static final int cling_migration_logo_height = 0x7f0b008c;
    public static final int cling_migration_logo_width = 0x7f0b008d;
    public static final int cling_text_block_offset_x = 0x7f0b009a;
    public static final int cling_text_block_offset_y = 0x7f0b009b;
    public static final int clock_widget_textsize = 0x7f0b0037;
    public static final int color_swatch_large = 0x7f0b010a;
    public static final int color_swatch_margins_large = 0x7f0b010b;
    public static final int color_swatch_margins_small = 0x7f0b010c;
    public static final int color_swatch_small = 0x7f0b010d;
    public static final int container_bounds_inset = 0x7f0b010e;
    public static final int container_bounds_minus_quantum_panel_padding_inset = 0x7f0b010f;
    public static final int container_fastscroll_popup_size = 0x7f0b0110;
    public static final int container_fastscroll_popup_text_size = 0x7f0b0111;
    public static final int container_fastscroll_thumb_height = 0x7f0b0112;
    public static final int container_fastscroll_thumb_max_width = 0x7f0b0113;
    public static final int container_fastscroll_thumb_min_width = 0x7f0b0114;
    public static final int container_fastscroll_thumb_touch_inset = 0x7f0b0115;
    /**
     * customEntry and customTitle hold 0x7f0b0116 and 0x7f0b0117, and they sit before
     * defaultPlaceholderImageSize in the table because the comparison is by ASCII code.
     */
    public static final int customEntry = 0x7f0b0116;
    public static final int customTitle = 0x7f0b0117;
    public static final int defaultPlaceholderImageSize = 0x7f0b0118;
    public static final int defaultPlaceholderTextSize = 0x7f0b0119;
    public static final int default_widget_padding = 0x7f0b011a;
    public static final int delete_zone_dialog_padingtop = 0x7f0b006f;
    public static final int delete_zone_pading_top = 0x7f0b0070;
    public static final int design_fab_elevation = 0x7f0b011b;
    public static final int dialog_fixed_height_major = 0x7f0b011c;
    public static final int dialog_fixed_height_minor = 0x7f0b011d;
    public static final int dialog_fixed_width_major = 0x7f0b011e;
    public static final int dialog_fixed_width_minor = 0x7f0b011f;
    public static final int dialog_padding = 0x7f0b0120;
    public static final int dim_elevation = 0x7f0b0121;
    /**
     * These are not the abc_-prefixed pair declared near the top of the table. Their values
     * 0x7f0b0122 and 0x7f0b0123 are a separate consecutive pair with their own identities.
     */
    public static final int disabled_alpha_material_dark = 0x7f0b0122;
    public static final int disabled_alpha_material_light = 0x7f0b0123;
    /**
     * dragViewOffsetX and dragViewOffsetY are adjacent at 0x7f0b00a2 and 0x7f0b00a3, while
     * dragViewScale, listed right after them, jumps to 0x7f0b0124, so even fields with a shared
     * prefix need not be neighbours in value.
     */
    public static final int dragViewOffsetX = 0x7f0b00a2;
    public static final int dragViewOffsetY = 0x7f0b00a3;
    public static final int dragViewScale = 0x7f0b0124;
    public static final int drag_elevation = 0x7f0b0125;
    public static final int drop_target_drag_padding = 0x7f0b0063;
    public static final int drop_target_text_size = 0x7f0b0064;
    public static final int dynamic_grid_all_apps_cell_padding = 0x7f0b0126;
    public static final int dynamic_grid_edge_margin = 0x7f0b0013;
    public static final int dynamic_grid_icon_drawable_padding = 0x7f0b0127;
    public static final int dynamic_grid_overview_bar_item_width = 0x7f0b0128;
    public static final int dynamic_grid_overview_bar_spacer_width = 0x7f0b0129;
    public static final int dynamic_grid_overview_max_icon_zone_height = 0x7f0b012a;
    public static final int dynamic_grid_overview_min_icon_zone_height = 0x7f0b012b;
    public static final int dynamic_grid_page_indicator_height = 0x7f0b0014;
    public static final int dynamic_grid_search_bar_height = 0x7f0b012c;
    public static final int dynamic_grid_search_bar_max_width = 0x7f0b012d;
    public static final int dynamic_grid_workspace_page_spacing = 0x7f0b012e;
    /**
     * The fab and fam entries run consecutively from 0x7f0b012f to 0x7f0b0136, and
     * fb_ad_viewpager_padding continues the run at 0x7f0b0137.
     */
    public static final int fab_button_radius = 0x7f0b012f;
    public static final int fab_button_size = 0x7f0b0130;
    public static final int fab_button_space = 0x7f0b0131;
    public static final int fab_light_button_radius = 0x7f0b0132;
    public static final int fab_light_button_size = 0x7f0b0133;
    public static final int fab_margin = 0x7f0b0134;
    public static final int fam_label_spacing = 0x7f0b0135;
    public static final int fam_spacing = 0x7f0b0136;
    public static final int fb_ad_viewpager_padding = 0x7f0b0137;
    /**
     * folder_cell_width, folder_cell_width_land and folder_cell_width_port below hold three
     * different values: 0x7f0b002b, 0x7f0b002c and 0x7f0b0015. The orientation suffix therefore
     * picks a distinct identifier, not a variant derived from the base one.
     */
    public static final int folderClingMarginTop = 0x7f0b0062;
    public static final int folder_cell_height = 0x7f0b002a;
    public static final int folder_cell_width = 0x7f0b002b;
    public static final int folder_cell_width_land = 0x7f0b002c;
    public static final int folder_cell_width_port = 0x7f0b0015;
    public static final int folder_draw_offset_y = 0x7f0b002d;
    public static final int folder_edit_btn_layout_marginRight = 0x7f0b0138;
    public static final int folder_edit_btn_layout_width = 0x7f0b0139;
    public static final int folder_edit_btn_marginTop = 0x7f0b013a;
    public static final int folder_icon = 0x7f0b013b;
    public static final int folder_icon_app_preview = 0x7f0b013c;
    public static final int folder_icon_draw_offset_y = 0x7f0b002e;
    public static final int folder_icon_padding_top = 0x7f0b0016;
    public static final int folder_icon_text_padding_top = 0x7f0b0017;
    public static final int folder_lock_icon = 0x7f0b013d;
    public static final int folder_lock_margin = 0x7f0b013e;
    public static final int folder_margin = 0x7f0b013f;
    public static final int folder_min_padding_bottom = 0x7f0b002f;
    public static final int folder_min_padding_top = 0x7f0b0030;
    public static final int folder_name_padding = 0x7f0b0140;
    public static final int folder_padding_left = 0x7f0b0031;
    public static final int folder_padding_top = 0x7f0b0032;
    public static final int folder_preview_offsetX = 0x7f0b0038;
    public static final int folder_preview_offsetY = 0x7f0b0039;
    public static final int folder_preview_padding = 0x7f0b003a;
    public static final int folder_preview_size = 0x7f0b0018;
    public static final int folder_preview_subicon_gap = 0x7f0b003b;
    public static final int folder_title_input_width = 0x7f0b0141;
    public static final int folder_unread_margin_right = 0x7f0b007c;
    public static final int folder_unread_margin_top = 0x7f0b007d;
    public static final int folder_window_root_EditText_paddingRight = 0x7f0b0142;
    public static final int folder_window_root_imageview_layout_height = 0x7f0b0143;
    public static final int folder_window_root_imageview_layout_width = 0x7f0b0144;
    public static final int folder_window_root_imageview_marginTop = 0x7f0b0145;
    /**
     * The prefix is kept as written. Its value 0x7f0b0146 lies in the consecutive run that carries
     * on from the folder_window_root entries just above.
     */
    public static final int freeme_workspace_shadow_background_top = 0x7f0b0146;
    public static final int grid_custom_text = 0x7f0b0147;
    public static final int grid_padding = 0x7f0b0148;
    public static final int hexTextSize = 0x7f0b0149;
    public static final int hide_app_button_height = 0x7f0b003c;
    public static final int hide_app_content_port_height = 0x7f0b00a4;
    public static final int hide_app_content_port_height_small = 0x7f0b014a;
    public static final int hide_app_title_height = 0x7f0b003d;
    public static final int hide_app_title_height_small = 0x7f0b014b;
    public static final int hide_apps_select_icon_gap = 0x7f0b00a5;
    /**
     * The highlight entries form a consecutive triple, 0x7f0b014c to 0x7f0b014e, and sit directly
     * before the home_icon run that carries on at 0x7f0b014f.
     */
    public static final int highlight_alpha_material_colored = 0x7f0b014c;
    public static final int highlight_alpha_material_dark = 0x7f0b014d;
    public static final int highlight_alpha_material_light = 0x7f0b014e;
    public static final int home_icon_height = 0x7f0b014f;
    public static final int home_icon_offset_left = 0x7f0b0150;
    public static final int home_icon_offset_top = 0x7f0b0151;
    public static final int home_icon_width = 0x7f0b0152;
    /**
     * The hotseat_magin names stand as spelled. Any reference must match that spelling exactly, or
     * the code will not compile. hotseat_padding_bottom, at 0x7f0b00a9, holds the value one above
     * abc_switch_padding.
     */
    public static final int hotseat_cell_height = 0x7f0b0019;
    public static final int hotseat_cell_width = 0x7f0b001a;
    public static final int hotseat_magin_bottom = 0x7f0b0065;
    public static final int hotseat_magin_bottom_inverse = 0x7f0b0066;
    public static final int hotseat_magin_navgationbar = 0x7f0b0067;
    public static final int hotseat_padding_bottom = 0x7f0b00a9;
    public static final int hotseat_unread_margin_right = 0x7f0b003e;
    public static final int hotseat_unread_margin_top = 0x7f0b003f;
    public static final int icon_list_preference_preview_width = 0x7f0b0153;
    public static final int indicator_margin_bottom = 0x7f0b001b;
    public static final int item_height = 0x7f0b0154;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0b0155;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0b0156;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0b0157;
    /**
     * The single launcher entry and the two live_calendar entries run consecutively from
     * 0x7f0b0158 to 0x7f0b015a, continuing the sequence from the item_touch_helper fields above
     * them.
     */
    public static final int launcher_startbar_height = 0x7f0b0158;
    public static final int live_calendar_horizontal_percent = 0x7f0b0159;
    public static final int live_calendar_vertical_percent = 0x7f0b015a;
    /**
     * The md_ group climbs by one from 0x7f0b015b. The run is broken once, where
     * md_default_dialog_width drops to 0x7f0b008e, and then it resumes at 0x7f0b016b and ends at
     * 0x7f0b0179 for md_title_textsize.
     */
    public static final int md_action_corner_radius = 0x7f0b015b;
    public static final int md_bg_corner_radius = 0x7f0b015c;
    public static final int md_button_frame_vertical_padding = 0x7f0b015d;
    public static final int md_button_height = 0x7f0b015e;
    public static final int md_button_inset_horizontal = 0x7f0b015f;
    public static final int md_button_inset_vertical = 0x7f0b0160;
    public static final int md_button_min_width = 0x7f0b0161;
    public static final int md_button_padding_frame_side = 0x7f0b0162;
    public static final int md_button_padding_horizontal = 0x7f0b0163;
    public static final int md_button_padding_horizontal_internalexternal = 0x7f0b0164;
    public static final int md_button_padding_vertical = 0x7f0b0165;
    public static final int md_button_textpadding_horizontal = 0x7f0b0166;
    public static final int md_button_textsize = 0x7f0b0167;
    public static final int md_content_padding_bottom = 0x7f0b0168;
    public static final int md_content_padding_top = 0x7f0b0169;
    public static final int md_content_textsize = 0x7f0b016a;
    /**
     * This field falls outside the md_ run around it. The line above is 0x7f0b016a, this one is
     * 0x7f0b008e and the next is 0x7f0b016b, so its value cannot be worked out from its place in
     * the group.
     */
    public static final int md_default_dialog_width = 0x7f0b008e;
    public static final int md_dialog_frame_margin = 0x7f0b016b;
    public static final int md_divider_height = 0x7f0b016c;
    public static final int md_icon_margin = 0x7f0b016d;
    public static final int md_icon_max_size = 0x7f0b016e;
    public static final int md_listitem_control_margin = 0x7f0b016f;
    public static final int md_listitem_height = 0x7f0b0170;
    public static final int md_listitem_margin_left = 0x7f0b0171;
    public static final int md_listitem_textsize = 0x7f0b0172;
    public static final int md_neutral_button_margin = 0x7f0b0173;
    public static final int md_notitle_vertical_padding = 0x7f0b0174;
    public static final int md_simplelist_icon = 0x7f0b0175;
    public static final int md_simplelist_icon_margin = 0x7f0b0176;
    public static final int md_simplelistitem_padding_top = 0x7f0b0177;
    public static final int md_title_frame_margin_bottom = 0x7f0b0178;
    public static final int md_title_textsize = 0x7f0b0179;
    /**
     * The mdtp entries are one unbroken block of ten, from 0x7f0b0071 to 0x7f0b007a, running
     * straight on into settings_horizontal_padding at 0x7f0b007b further down the table.
     */
    public static final int mdtp_ampm_label_size = 0x7f0b0071;
    public static final int mdtp_ampm_left_padding = 0x7f0b0072;
    public static final int mdtp_date_picker_header_height = 0x7f0b0073;
    public static final int mdtp_footer_height = 0x7f0b0074;
    public static final int mdtp_header_height = 0x7f0b0075;
    public static final int mdtp_left_side_width = 0x7f0b0076;
    public static final int mdtp_separator_padding = 0x7f0b0077;
    public static final int mdtp_time_label_right_padding = 0x7f0b0078;
    public static final int mdtp_time_label_size = 0x7f0b0079;
    public static final int mdtp_time_label_subscript_size = 0x7f0b007a;
    public static final int news_card_margin = 0x7f0b017a;
    public static final int normal_text_size = 0x7f0b0068;
    public static final int notification_large_icon_height = 0x7f0b017b;
    public static final int notification_large_icon_width = 0x7f0b017c;
    public static final int notification_subtext_size = 0x7f0b017d;
    public static final int overview_dele_panel_offset = 0x7f0b0040;
    public static final int overview_mode_page_offset = 0x7f0b0041;
    public static final int overview_panel_bottom_padding = 0x7f0b0042;
    /**
     * overview_panel_buttonSpacing at 0x7f0b017e and overview_panel_button_spacing at 0x7f0b017f
     * differ only in spelling but are two constants one apart. Using the wrong one silently yields
     * the other identifier.
     */
    public static final int overview_panel_buttonSpacing = 0x7f0b017e;
    public static final int overview_panel_button_spacing = 0x7f0b017f;
    public static final int overview_panel_list_header_height = 0x7f0b0180;
    public static final int overview_panel_list_item_height = 0x7f0b0181;
    public static final int overview_panel_list_padding = 0x7f0b0182;
    public static final int overview_panel_textheight = 0x7f0b008f;
    public static final int overview_panel_textwidth = 0x7f0b0090;
    public static final int overview_panel_top_padding = 0x7f0b0183;
    public static final int overview_scaling_padding = 0x7f0b0184;
    public static final int pending_widget_elevation = 0x7f0b0185;
    public static final int pending_widget_min_padding = 0x7f0b0186;
    /**
     * The two preference_fragment entries sit low at 0x7f0b0060 and 0x7f0b0061, while the
     * preference_header and preference_item entries after them jump to 0x7f0b0187 and beyond.
     */
    public static final int preference_fragment_padding_bottom = 0x7f0b0060;
    public static final int preference_fragment_padding_side = 0x7f0b0061;
    public static final int preference_header_min_height = 0x7f0b0187;
    public static final int preference_item_padding_inner = 0x7f0b0188;
    public static final int preference_item_padding_side = 0x7f0b0189;
    public static final int profile_badge_margin = 0x7f0b018a;
    public static final int profile_badge_minimum_top = 0x7f0b018b;
    public static final int profile_badge_size = 0x7f0b018c;
    public static final int quantum_panel_outer_padding = 0x7f0b018d;
    public static final int resize_frame_background_padding = 0x7f0b018e;
    public static final int ruler_font_size = 0x7f0b018f;
    public static final int sample_button_spacing = 0x7f0b005b;
    public static final int scroll_zone = 0x7f0b009c;
    public static final int scrubber_bottom_padding = 0x7f0b0190;
    public static final int scrubber_height = 0x7f0b0191;
    public static final int settings_horizontal_padding = 0x7f0b007b;
    public static final int shortcut_preview_padding_left = 0x7f0b0192;
    public static final int shortcut_preview_padding_right = 0x7f0b0193;
    public static final int shortcut_preview_padding_top = 0x7f0b0194;
    /**
     * The four sidebar fields run consecutively from 0x7f0b0043 to 0x7f0b0046, and
     * slidingmenu_offset continues the run at 0x7f0b0047 after sliding_panel_padding breaks in at
     * 0x7f0b0195.
     */
    public static final int sidebar_clean_padding_left_not_full_screen = 0x7f0b0043;
    public static final int sidebar_clean_padding_right_not_full_screen = 0x7f0b0044;
    public static final int sidebar_menu_margin = 0x7f0b0045;
    public static final int sidebar_menu_margin_not_full_screen = 0x7f0b0046;
    public static final int sliding_panel_padding = 0x7f0b0195;
    public static final int slidingmenu_offset = 0x7f0b0047;
    public static final int statusbar_height = 0x7f0b0033;
    public static final int switch_widget_setting_checkbox_margin_right = 0x7f0b0048;
    public static final int switch_widget_setting_margin_left = 0x7f0b0049;
    public static final int switch_widget_setting_margin_right = 0x7f0b004a;
    public static final int text_margin = 0x7f0b0196;
    /**
     * The theme entries that follow run consecutively from 0x7f0b0197 to 0x7f0b01a0. Each plain
     * and small pair differs by exactly one, for example 0x7f0b0199 and 0x7f0b019a. That spacing
     * is only what these lines hold and not a rule other pairs follow.
     */
    public static final int theme_indicator_width = 0x7f0b0197;
    public static final int theme_install_choose_list_wigth = 0x7f0b0198;
    public static final int theme_list_img_height = 0x7f0b0199;
    public static final int theme_list_img_height_small = 0x7f0b019a;
    public static final int theme_list_img_widget = 0x7f0b019b;
    public static final int theme_list_img_widget_small = 0x7f0b019c;
    public static final int theme_list_themeonline_img_height = 0x7f0b019d;
    public static final int theme_list_themeonline_img_height_small = 0x7f0b019e;
    public static final int theme_list_themeonline_img_widget = 0x7f0b019f;
    public static final int theme_list_themeonline_img_widget_small = 0x7f0b01a0;
    /**
     * The thumbnail group is consecutive from 0x7f0b001c to 0x7f0b0021, so the item height and the
     * five page spacing and padding fields are adjacent values.
     */
    public static final int thumbnail_item_height = 0x7f0b001c;
    public static final int thumbnail_page_horizontalSpacing = 0x7f0b001d;
    public static final int thumbnail_page_padding_left = 0x7f0b001e;
    public static final int thumbnail_page_padding_right = 0x7f0b001f;
    public static final int thumbnail_page_padding_top = 0x7f0b0020;
    public static final int thumbnail_page_verticalSpacing = 0x7f0b0021;
    public static final int toolbar_button_horizontal_padding = 0x7f0b004b;
    public static final int toolbar_button_vertical_padding = 0x7f0b004c;
    public static final int toolbar_external_icon_height = 0x7f0b01a1;
    public static final int toolbar_external_icon_width = 0x7f0b01a2;
    public static final int top_menu_height = 0x7f0b01a3;
    public static final int top_menu_marginRight = 0x7f0b01a4;
    /**
     * The uninstall entries mix two runs: values from 0x7f0b004d to 0x7f0b0056 interleave with
     * others from 0x7f0b0091 to 0x7f0b0099. A change to one group's numbers does not shift the
     * other's.
     */
    public static final int uninstall_app_icon_height = 0x7f0b004d;
    public static final int uninstall_app_icon_width = 0x7f0b004e;
    public static final int uninstall_app_leftpadding = 0x7f0b004f;
    public static final int uninstall_app_toppadding = 0x7f0b0050;
    public static final int uninstall_apps_button_height = 0x7f0b0091;
    public static final int uninstall_apps_button_padding_left = 0x7f0b0092;
    public static final int uninstall_apps_button_padding_top = 0x7f0b0051;
    public static final int uninstall_apps_button_width = 0x7f0b0093;
    public static final int uninstall_apps_dialog_height = 0x7f0b0052;
    public static final int uninstall_apps_hint_height = 0x7f0b0053;
    public static final int uninstall_apps_image_height = 0x7f0b0094;
    public static final int uninstall_apps_image_padding_top = 0x7f0b0054;
    public static final int uninstall_apps_msg_padding_top = 0x7f0b0095;
    public static final int uninstall_apps_text_padding_left = 0x7f0b0055;
    public static final int uninstall_apps_text_padding_top = 0x7f0b0056;
    public static final int uninstall_apps_view_padding_left = 0x7f0b0096;
    public static final int uninstall_shadow_height = 0x7f0b0097;
    public static final int uninstall_text_max_size = 0x7f0b0098;
    public static final int uninstall_text_min_size = 0x7f0b0099;
    /**
     * The unread entries run consecutively from 0x7f0b01a5 to 0x7f0b01a8 and are followed directly
     * by the camelCase wallpaper entries from 0x7f0b01a9, which sort before wallpaper_chooser by
     * ASCII order.
     */
    public static final int unread_minWidth = 0x7f0b01a5;
    public static final int unread_text_margin = 0x7f0b01a6;
    public static final int unread_text_number_size = 0x7f0b01a7;
    public static final int unread_text_plus_size = 0x7f0b01a8;
    public static final int wallpaperItemIconSize = 0x7f0b01a9;
    public static final int wallpaperThumbnailHeight = 0x7f0b01aa;
    public static final int wallpaperThumbnailWidth = 0x7f0b01ab;
    public static final int wallpaper_chooser_grid_height = 0x7f0b00a6;
    public static final int wallpaper_chooser_grid_width = 0x7f0b00a7;
    /**
     * The widget entries climb one at a time from 0x7f0b01ac to 0x7f0b01b6, so eleven identifiers
     * sit in one block here.
     */
    public static final int widget_container_inset = 0x7f0b01ac;
    public static final int widget_handle_margin = 0x7f0b01ad;
    public static final int widget_preview_horizontal_padding = 0x7f0b01ae;
    public static final int widget_preview_label_horizontal_padding = 0x7f0b01af;
    public static final int widget_preview_label_vertical_padding = 0x7f0b01b0;
    public static final int widget_row_divider = 0x7f0b01b1;
    public static final int widget_row_padding = 0x7f0b01b2;
    public static final int widget_section_height = 0x7f0b01b3;
    public static final int widget_section_horizontal_padding = 0x7f0b01b4;
    public static final int widget_section_icon_size = 0x7f0b01b5;
    public static final int widget_section_vertical_padding = 0x7f0b01b6;
    /**
     * The workspace entries interleave low values such as 0x7f0b0022 with high ones such as
     * 0x7f0b01b7. workspace_page_spacing at 0x7f0b0057 and workspace_spring_loaded_page_spacing at
     * 0x7f0b01ba are unrelated despite similar names.
     */
    public static final int workspace_cell_height_port = 0x7f0b0022;
    public static final int workspace_cell_width_port = 0x7f0b0023;
    public static final int workspace_cycle_adapter_distance = 0x7f0b0024;
    public static final int workspace_height_gap_port = 0x7f0b0025;
    public static final int workspace_icon_drawable_padding = 0x7f0b01b7;
    public static final int workspace_icon_text_size = 0x7f0b0026;
    public static final int workspace_max_gap = 0x7f0b01b8;
    public static final int workspace_overscroll_drawable_padding = 0x7f0b01b9;
    public static final int workspace_page_spacing = 0x7f0b0057;
    public static final int workspace_spring_loaded_page_spacing = 0x7f0b01ba;
    public static final int workspace_top_padding_port = 0x7f0b0027;
    public static final int workspace_unread_margin_right = 0x7f0b0069;
    public static final int workspace_unread_margin_top = 0x7f0b006a;
    /**
     * Last by name and placed here only by ASCII order, yet its value 0x7f0b0028 sits early in the
     * numeric range, one below app_icon_padding_bottom at 0x7f0b0029.
     */
    public static final int zzzz_remove_btn_size = 0x7f0b0028;
}

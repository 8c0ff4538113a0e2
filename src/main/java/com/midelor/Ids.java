/*
 * Each constant is an R.id that the drawer passes to findViewById; most field names are camel-case
 * forms of the id names, while top_section_text keeps its underscores.
 */
package com.midelor;

/** The drawer's view id resources, by the names its code uses. */
public final class Ids {
    public static final int adOverlay = R.id.ad_overlay;
    public static final int adPreviewLayout = R.id.ad_preview_layout;
    public static final int appsContainer = R.id.apps_container;
    public static final int appsRecyclerView = R.id.apps_recycler_view;
    public static final int bottomBar = R.id.bottom_bar;
    public static final int bottomMenuContainer = R.id.bottom_menu_container;
    public static final int customizeLayout = R.id.customize_layout;
    public static final int drawerFrame = R.id.drawer_frame;
    public static final int expandButton = R.id.expand_button;
    public static final int floatingButton = R.id.floating_button;
    /**
     * floatingMenu, floatingMenuFab and floatingSpinner are three distinct ids, so each finds only
     * its own view.
     */
    public static final int floatingMenu = R.id.floating_menu;
    public static final int floatingMenuFab = R.id.floating_menu_fab;
    public static final int floatingSpinner = R.id.floating_spinner;
    public static final int guideAnimation = R.id.guide_animation;
    public static final int guideCloseButton = R.id.guide_close_button;
    /**
     * The guide options are numbered by position, not by id name: One is the vertical compact
     * radio button, Two the vertical sections one and Three the horizontal one, though Three is
     * declared before Two.
     */
    public static final int guideOptionOne = R.id.radio_vertical_compact;
    public static final int guideOptionThree = R.id.radio_horizontal;
    public static final int guideOptionTwo = R.id.radio_vertical_sections;
    public static final int guideOptionsButton = R.id.guide_options_button;
    public static final int pageHeader = R.id.page_header;
    public static final int pagedView = R.id.paged_view;
    public static final int revealBackground = R.id.reveal_background;
    public static final int rootLayout = R.id.root_layout;
    public static final int ruler = R.id.ruler;
    public static final int searchBarContainer = R.id.search_bar_container;
    public static final int spinner = R.id.spinner;
    public static final int spinnerContainer = R.id.spinner_container;
    /**
     * Swipe search has separate horizontal and vertical ids; looking up the one a layout lacks
     * gives null.
     */
    public static final int swipeSearchHorizontal = R.id.swipe_search_horizontal;
    public static final int swipeSearchVertical = R.id.swipe_search_vertical;
    public static final int topMenuContainer = R.id.top_menu_container;
    public static final int top_section_text = R.id.top_section_text;

    private Ids() {
    }
}

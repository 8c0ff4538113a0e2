/*
 * Each constant is an R.layout id to pass to a LayoutInflater; field names do not always match the
 * resource names.
 */
package com.midelor;

/** The drawer's layout resources, by the names its code uses. */
public final class Layouts {
    public static final int adRecommend = R.layout.ad_recommend;
    /**
     * app_icon points to drawer_app_icon, not to the app_icon layout that ResLayouts.appIcon uses
     * for the settings screen.
     */
    public static final int app_icon = R.layout.drawer_app_icon;
    public static final int app_icon_small = R.layout.app_icon_small;
    public static final int apps_bottom_section = R.layout.apps_bottom_section;
    public static final int apps_header = R.layout.apps_header;
    public static final int apps_spacer = R.layout.apps_spacer;
    public static final int apps_title = R.layout.apps_title;
    public static final int apps_top_section = R.layout.apps_top_section;
    public static final int floatingSpinner = R.layout.floating_spinner;
    public static final int guideAnimation = R.layout.guide_animation;
    public static final int guideOptions = R.layout.guide_options;
    public static final int loadingProgressBar = R.layout.loading_progress_bar;
    public static final int topSpinner = R.layout.top_spinner;

    private Layouts() {
    }
}

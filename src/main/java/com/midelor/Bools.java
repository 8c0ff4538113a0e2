/*
 * Maps the drawer's boolean resource ids to short names; it holds only constants, and the private
 * constructor keeps instances from being made.
 */
package com.midelor;

/** The drawer's boolean resources, by the names its code uses. */
public final class Bools {
    public static final int drawerDark = R.bool.drawer_dark;
    public static final int drawerNoCard = R.bool.drawer_no_card;
    public static final int drawerSearch = R.bool.drawer_search;
    public static final int drawerStyleCompact = R.bool.drawer_style_compact;
    /**
     * Keeps the resource's own name.
     */
    public static final int drawer_show_icon_labels = R.bool.drawer_show_icon_labels;
    public static final int floatingMenu = R.bool.drawer_floating_menu;
    public static final int infiniteScrolling = R.bool.drawer_infinite_scrolling;
    public static final int scroller = R.bool.drawer_scroller;

    private Bools() {
    }
}

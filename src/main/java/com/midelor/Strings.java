package com.midelor;

/** The drawer's string resources, by the names its code uses. */
public final class Strings {
    public static final int apps_title = R.string.drawer_apps_title;
    public static final int floatingMenuItemSecond = R.string.drawer_floating_menu_item_second;
    public static final int menuItemFirst = R.string.drawer_menu_item_first;
    public static final int menuItemSecond = R.string.drawer_menu_item_second;

    private Strings() {
    }
}

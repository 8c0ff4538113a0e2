package com.midelor;

import android.view.View;
import android.view.ViewGroup;

/** What the app drawer asks of the launcher that hosts it. */
public interface LauncherCallbacks {
    void closeAllApps(boolean animated);

    /** Where the drawer puts its search overlay. */
    ViewGroup getSearchOverlayContainer();

    /** The first item of the drawer's menus. */
    void performPrimaryAction();

    /** The second item of the drawer's menus. */
    void performSecondaryAction();

    /** An app in the drawer was tapped. */
    void onClickCallback(View view);

    /** An app in the drawer was long-pressed; whether the launcher took it. */
    boolean onLongClickCallback(View view);

    void onSpinnerOpened();

    void onSortByName();

    void onSortByCustomOrder();
}

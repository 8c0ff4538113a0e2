package com.midelor;

/** Defaults the icon and label settings screen reads. */
public final class ResBools {
    public static final int drawerDarkDefault = R.bool.drawer_dark_default;
    public static final int drawerNoCardDefault = R.bool.drawer_no_card_default;

    private ResBools() {
    }
}

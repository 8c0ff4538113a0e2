package com.midelor;

/** The drawer's drawable resources, by the names its code uses. */
public final class DrawableIds {
    public static final int spinnerDivider = R.drawable.spinner_divider;

    private DrawableIds() {
    }
}

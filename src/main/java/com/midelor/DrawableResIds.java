package com.midelor;

/** The drawer's drawable resources, by the names its code uses. */
public final class DrawableResIds {
    public static final int listDivider = R.drawable.spinner_divider;

    private DrawableResIds() {
    }
}

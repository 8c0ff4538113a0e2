package com.midelor;

/** The drawer's layout resources, by the names its code uses. */
public final class LayoutResIds {
    public static final int spinnerItem = R.layout.spinner_item;

    private LayoutResIds() {
    }
}

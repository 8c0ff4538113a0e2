package com.midelor;

/** The drawer's view id resources, by the names its code uses. */
public final class ViewResIds {
    public static final int itemTitle = R.id.spinner_item_title;

    private ViewResIds() {
    }
}

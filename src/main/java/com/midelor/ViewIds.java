package com.midelor;

/** The drawer's view id resources, by the names its code uses. */
public final class ViewIds {
    public static final int loadingDot1 = R.id.loading_dot1;
    public static final int loadingDot2 = R.id.loading_dot2;
    public static final int loadingDot3 = R.id.loading_dot3;

    private ViewIds() {
    }
}

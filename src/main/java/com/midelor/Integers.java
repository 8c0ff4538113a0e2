package com.midelor;

/** The drawer's integer resources, by the names its code uses. */
public final class Integers {
    public static final int cardAlphaDark = R.integer.drawer_card_alpha_dark;
    public static final int cardAlphaLight = R.integer.drawer_card_alpha_light;

    private Integers() {
    }
}

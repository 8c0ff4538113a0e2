// Stand-in for the weather widget library's R.layout (obfuscated com.a.a.e).
package com.a.a;

public final class e {
    /** The weather test screen. */
    public static final int a = com.soldetra.R.layout.weather_widget_test;

    private e() {
    }
}

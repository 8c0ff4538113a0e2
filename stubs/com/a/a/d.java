// Stand-in for the weather widget library's R.id (obfuscated com.a.a.d).
package com.a.a;

public final class d {
    public static final int weather_widget = com.soldetra.R.id.weather_widget;

    private d() {
    }
}

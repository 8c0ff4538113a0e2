// Stand-in for the weather widget library's R.id and R.layout.
package com.a.a;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int weather_widget = com.soldetra.R.id.weather_widget;

        private id() {
        }
    }

    public static final class layout {
        /** The weather test screen. */
        public static final int weather_widget_test = com.soldetra.R.layout.weather_widget_test;

        private layout() {
        }
    }
}

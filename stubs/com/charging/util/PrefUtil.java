// Stand-in for the ad SDK's event and preference helper: records nothing.
package com.charging.util;

import android.content.Context;

public final class PrefUtil {
    private PrefUtil() {
    }

    public static void recordEvent(Context context, String... fields) {
    }

    public static void setPref(Context context, String key, String value) {
    }
}

// Stand-in for the ad SDK's event log: records nothing.
package com.charging.util;

import android.content.Context;

public final class EventLogger {
    private EventLogger() {
    }

    public static void log(Context context, String event, String value) {
    }
}

// Stand-in for the app's analytics event recorder: records nothing.
package com.soldetra.util;

import android.content.Context;

public final class EventRecorder {
    private EventRecorder() {
    }

    public static void recordEvent(Context context, String... fields) {
    }
}

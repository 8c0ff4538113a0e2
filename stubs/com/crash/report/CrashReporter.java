// Stand-in for the crash-report service: records nothing.
package com.crash.report;

import android.content.Context;

public final class CrashReporter {
    private CrashReporter() {
    }

    public static void reportError(Context context, Throwable error) {
    }
}

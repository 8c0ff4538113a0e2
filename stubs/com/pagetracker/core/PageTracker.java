// Stand-in for the page-view analytics tracker: records nothing.
package com.pagetracker.core;

import android.content.Context;

public final class PageTracker {
    private PageTracker() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}

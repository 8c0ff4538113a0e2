package com.soldetra.searchwidget;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;

/**
 * The Google search box: what a tap on it starts.
 */
public final class GoogleSearchWidgetProvider {
    private GoogleSearchWidgetProvider() {
    }

    /** The global search of the Google app. */
    public static Intent getSearchIntent(Context context) {
        Intent intent = new Intent(SearchManager.INTENT_ACTION_GLOBAL_SEARCH);
        intent.setPackage("com.google.android.googlequicksearchbox");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}

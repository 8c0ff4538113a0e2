package com.soldetra.util;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * The look the launcher's own screens share.
 */
public final class ActivityStyleUtil {
    private ActivityStyleUtil() {
    }

    /** Shows the up arrow in the screen's action bar; the screen treats it as back. */
    public static void apply(AppCompatActivity activity) {
        ActionBar bar = activity.getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }
}

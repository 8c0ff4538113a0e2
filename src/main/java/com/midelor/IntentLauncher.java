package com.midelor;

import android.content.Intent;
import android.view.View;

/** Starts an app for a tapped view. */
public interface IntentLauncher {
    boolean startActivitySafely(View v, Intent intent, Object tag);
}

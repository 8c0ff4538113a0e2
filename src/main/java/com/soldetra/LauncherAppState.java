/*
 * Keeps one process-wide instance, built from the application context stored by
 * setApplicationContext, which must run first because the constructor uses that context. Building
 * it fetches the shared icon cache, creates the LauncherModel and registers that model for package
 * added, removed and changed broadcasts. getInstance builds a new instance whenever the stored
 * context is no longer the one the current instance was built with.
 */
package com.soldetra;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.midelor.DrawableCache;
import com.midelor.LauncherContext;
import com.midelor.LauncherProfiles;

/**
 * What the launcher keeps for the whole process: the model, the icon cache and the grid profiles.
 */
public final class LauncherAppState {
    private static Context sContext;
    private static LauncherAppState instance;

    private final Context context;
    private final DrawableCache iconCache;
    private final LauncherModel model;

    private LauncherAppState(Context context) {
        this.context = context;
        iconCache = DrawableCache.getInstance(context);
        model = new LauncherModel(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: uri as their data, so without this scheme the filter
        // would match none of them.
        filter.addDataScheme("package");
        context.registerReceiver(model, filter);
    }

    static void setApplicationContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static LauncherAppState getInstance() {
        // Contexts are compared by identity, so storing a different application context makes the
        // next call build a fresh state with its own model and receiver.
        if (instance == null || instance.context != sContext) {
            instance = new LauncherAppState(sContext);
        }
        return instance;
    }

    public LauncherModel getModel() {
        return model;
    }

    DrawableCache getIconCache() {
        return iconCache;
    }

    public LauncherProfiles getGridProfile() {
        return LauncherContext.getProfiles(context);
    }
}

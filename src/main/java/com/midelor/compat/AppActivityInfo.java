/*
 * Wraps the ResolveInfo of one launchable activity, together with the package manager used to load
 * its label, icon and install time, and the user profile it was found for.
 */
package com.midelor.compat;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.midelor.user.UserProfile;

/**
 * One launchable activity of an installed app.
 */
public final class AppActivityInfo {
    private final ResolveInfo resolveInfo;
    private final PackageManager packageManager;
    public final UserProfile user;

    AppActivityInfo(ResolveInfo resolveInfo, PackageManager packageManager, UserProfile user) {
        this.resolveInfo = resolveInfo;
        this.packageManager = packageManager;
        this.user = user;
    }

    public ComponentName getComponentName() {
        // Builds a new ComponentName from the activity's package and class name on each call.
        return new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
    }

    public CharSequence getLabel() {
        // Label and icon are loaded through the package manager on every call, with no caching.
        return resolveInfo.loadLabel(packageManager);
    }

    public Drawable getIcon() {
        return resolveInfo.loadIcon(packageManager);
    }

    public ApplicationInfo getApplicationInfo() {
        return resolveInfo.activityInfo.applicationInfo;
    }

    /** When the app was first installed, 0 if the package manager does not know it. */
    public long getFirstInstallTime() {
        try {
            // Looks the package up again on each call; a package removed since the query gives 0.
            return packageManager.getPackageInfo(resolveInfo.activityInfo.packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

package com.midelor.compat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.midelor.user.UserProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries the launchable activities (MAIN/LAUNCHER) of the installed apps.
 */
public final class AppListLoader {
    private final PackageManager packageManager;

    private AppListLoader(Context context) {
        packageManager = context.getPackageManager();
    }

    public static AppListLoader getInstance(Context context) {
        return new AppListLoader(context.getApplicationContext());
    }

    /** The launchable activities of one package, or of all packages when packageName is null. */
    public List getActivityList(String packageName, UserProfile user) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        List<AppActivityInfo> list = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            list.add(new AppActivityInfo(info, packageManager, user));
        }
        return list;
    }
}

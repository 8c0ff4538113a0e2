/*
 * Keeps the launchable app items of the current user profile, building each one from
 * AppListLoader's activity list and the shared icon cache. addPackage appends only components not
 * already in data. removePackage drops every item of one package. updatePackage chains cache
 * removal, removal and re-adding, so a changed package's items are rebuilt. addPackage and
 * removePackage each return just the items they changed.
 */
package com.soldetra;

import android.content.Context;

import com.midelor.DrawableCache;
import com.midelor.ItemInfo;
import com.midelor.compat.AppActivityInfo;
import com.midelor.compat.AppListLoader;
import com.midelor.user.UserProfile;

import java.util.ArrayList;

/**
 * The installed apps that have a launchable activity.
 */
public final class AllAppsList {
    public final ArrayList<ItemInfo> data = new ArrayList<>();
    private final DrawableCache iconCache;

    AllAppsList(DrawableCache iconCache) {
        this.iconCache = iconCache;
    }

    /** Adds the launchable activities of a package, or of every package when it is null. */
    ArrayList<ItemInfo> addPackage(Context context, String packageName) {
        ArrayList<ItemInfo> added = new ArrayList<>();
        UserProfile user = UserProfile.current();
        for (Object o : AppListLoader.getInstance(context).getActivityList(packageName, user)) {
            ItemInfo app = new ItemInfo(context, (AppActivityInfo) o, user, iconCache);
            // The duplicate check scans data linearly by flattened component. A component already
            // present is neither added again nor included in the returned list.
            if (find(app.componentName.flattenToString()) == null) {
                data.add(app);
                added.add(app);
            }
        }
        return added;
    }

    ArrayList<ItemInfo> removePackage(String packageName) {
        ArrayList<ItemInfo> removed = new ArrayList<>();
        // Iterates over a copy so that removing from data inside the loop does not disturb the
        // iteration.
        for (ItemInfo app : new ArrayList<>(data)) {
            if (app.componentName.getPackageName().equals(packageName)) {
                data.remove(app);
                removed.add(app);
            }
        }
        return removed;
    }

    /** Reloads a changed package: its apps' titles and icons, and activities added or gone. */
    void updatePackage(Context context, String packageName) {
        // Clears the package's cached entries before its items are rebuilt by the two calls below.
        iconCache.remove(packageName);
        removePackage(packageName);
        addPackage(context, packageName);
    }

    private ItemInfo find(String component) {
        for (ItemInfo app : data) {
            if (app.componentName.flattenToString().equals(component)) {
                return app;
            }
        }
        return null;
    }
}

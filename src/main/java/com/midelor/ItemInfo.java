package com.midelor;

import com.kk.midelor.swipesearch.model.SearchItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.midelor.collections.ComponentKey;
import com.midelor.compat.AppActivityInfo;
import com.midelor.user.UserProfile;

/**
 * An installed app as the launcher lists it: its title, icon, launch component and install time.
 */
public class ItemInfo extends com.soldetra.ItemInfo {
    public ComponentName componentName;
    public Intent intent;
    public Bitmap iconBitmap;
    public long firstInstallTime;
    public UserProfile user;

    public ItemInfo() {
    }

    public ItemInfo(Context context, AppActivityInfo info, UserProfile user, DrawableCache iconCache) {
        this.componentName = info.getComponentName();
        this.title = info.getLabel();
        this.user = user;
        this.firstInstallTime = info.getFirstInstallTime();
        this.iconBitmap = iconCache.getIcon(info);
        this.intent = makeLaunchIntent(componentName);
    }

    public static Intent makeLaunchIntent(ComponentName componentName) {
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(componentName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    public ComponentKey getKey() {
        return new ComponentKey(componentName, user);
    }

    /** For a row of the gesture picker's action list: the gesture action it stands for. */
    public int actionType;

    /** Lets the drawer's search overlay list this app: its title, its icon, and the app as tag. */
    public void fillSearchItem(SearchItem item) {
        item.title = title == null ? "" : title.toString();
        item.icon = iconBitmap;
        item.tag = this;
    }
}

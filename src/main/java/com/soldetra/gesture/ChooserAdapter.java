/*
 * Supplies rows for the chooser's lists from one of three sources chosen in the constructor: a
 * fixed list of built-in actions behind an extra header row, a sorted copy of the launcher's app
 * list, or the activities the package manager finds for an intent, sorted by title. Every accessor
 * shifts the position down by one when hasHeader is set, so row 0 is the header and row n is
 * items[n-1]. The pick listeners read items and hasHeader directly to map a tapped row to its
 * item.
 */
package com.soldetra.gesture;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldetra.DeviceCheck;
import com.soldetra.Launcher;
import com.soldetra.LauncherAppState;
import com.soldetra.LauncherModel;
import com.midelor.ItemInfo;

import java.util.ArrayList;
import java.util.Collections;

final class ChooserAdapter extends BaseAdapter {
    private Intent baseIntent;
    private PackageManager packageManager;
    private AppChooserActivity parentActivity;
    /**
     * True only for the action list, whose header row GesturePickListener treats as clearing the
     * gesture.
     */
    boolean hasHeader;
    /**
     * Holds ItemInfo elements; the app source replaces this list with a clone of the launcher's
     * list.
     */
    ArrayList items;

    /**
     * withActions builds the fixed action list. Otherwise launcherApps copies the launcher's app
     * list, and with neither the list holds the activities matching intent.
     */
    ChooserAdapter(AppChooserActivity appChooserActivity, Intent intent, boolean withActions, boolean launcherApps) {
        this.parentActivity = appChooserActivity;
        this.baseIntent = intent;
        // Reads the activity's context, so the activity must set activityContext before building
        // an adapter.
        this.packageManager = appChooserActivity.activityContext.getPackageManager();
        this.hasHeader = withActions;
        this.items = new ArrayList();
        if (this.hasHeader) {
            addAction(2130837569, 2131362265, 4);
            // The action of type 15 is offered only for the desktop double-tap key.
            if (this.parentActivity.prefKey != null && this.parentActivity.prefKey.equals("pref_guesture_desktop_double_tap")) {
                addAction(2130837871, 2131362270, 15);
            }
            addAction(2130837875, 2131362274, 2);
            addAction(2130837868, 2131362267, 8);
            addAction(2130837869, 2131362268, 1);
            addAction(2130837873, 2131362271, 9);
            addAction(2130837867, 2131362266, 5);
            addAction(2130837874, 2131362272, 11);
            addAction(2130837879, 2131362277, 12);
            return;
        }
        if (launcherApps) {
            // The clone gives the filtering and sorting below a separate list to work on.
            this.items = (ArrayList) LauncherAppState.getInstance().getModel().allAppsList.data.clone();
            Launcher.filterApps(appChooserActivity.activityContext, this.items);
            Collections.sort(this.items, LauncherModel.getAppNameComparator());
            return;
        }
        // Each matching activity becomes an item with its icon, label and component; actionType is
        // not set here.
        for (ResolveInfo resolveInfo : this.packageManager.queryIntentActivities(intent, 0)) {
            ItemInfo itemInfo = new ItemInfo();
            itemInfo.iconBitmap = DeviceCheck.createIconBitmap(resolveInfo.loadIcon(this.packageManager), appChooserActivity.activityContext);
            itemInfo.title = resolveInfo.loadLabel(this.packageManager);
            itemInfo.componentName = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
            this.items.add(itemInfo);
        }
        Collections.sort(this.items, new ItemNameComparator(this, appChooserActivity));
    }

    private void addAction(int iconRes, int titleRes, int actionType) {
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.iconBitmap = DeviceCheck.createIconBitmap(this.parentActivity.activityContext.getResources().getDrawable(iconRes), this.parentActivity.activityContext);
        itemInfo.title = this.parentActivity.activityContext.getResources().getString(titleRes);
        itemInfo.actionType = actionType;
        this.items.add(itemInfo);
    }

    // Intent for the picked row; the header row has none
    public final Intent createLaunchIntent(int position) {
        // Example with a header: position 3 gives an intent for items[2]'s component.
        return this.hasHeader && position == 0 ? null : new Intent(this.baseIntent).setComponent(((ItemInfo) this.items.get(position - (this.hasHeader ? 1 : 0))).componentName);
    }

    public final int getCount() {
        // Example: the double-tap key has nine actions, so with the header the list shows 10 rows;
        // any other key shows 9.
        return (this.hasHeader ? 1 : 0) + this.items.size();
    }

    public final Object getItem(int position) {
        return (!this.hasHeader || position != 0) ? this.items.get(position - (this.hasHeader ? 1 : 0)) : null;
    }

    public final long getItemId(int position) {
        // GesturePickListener checks for this -1 together with position 0 to detect the header.
        if (this.hasHeader && position == 0) {
            return -1;
        }
        try {
            // If reading the item's component fails with any exception, the position is used as
            // the id.
            return ((ItemInfo) this.items.get(position - (this.hasHeader ? 1 : 0))).componentName.hashCode();
        } catch (Exception e) {
            return position;
        }
    }

    public final View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled row is reused; otherwise a new one is inflated without being attached to the
        // parent.
        View row = view == null ? LayoutInflater.from(this.parentActivity.activityContext).inflate(2130968678, viewGroup, false) : view;
        // The header row shows a fixed text and no icon.
        if (!this.hasHeader || position != 0) {
            ItemInfo itemInfo = (ItemInfo) this.items.get(position - (this.hasHeader ? 1 : 0));
            ((TextView) row.findViewById(16908308)).setText(itemInfo.title);
            ((ImageView) row.findViewById(16908294)).setImageDrawable(new BitmapDrawable(itemInfo.iconBitmap));
        } else {
            ((TextView) row.findViewById(16908308)).setText(this.parentActivity.getString(2131362219));
            ((ImageView) row.findViewById(16908294)).setImageDrawable(null);
        }
        return row;
    }
}

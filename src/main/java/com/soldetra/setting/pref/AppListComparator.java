/*
 * Sorts ItemInfo rows for the app chooser, using the activity's selectedApps list and the default
 * locale's Collator. Selection is tested by looking up each app's key in selectedApps, so a sort
 * made before the selection changes no longer matches it.
 */
package com.soldetra.setting.pref;

import java.text.Collator;
import java.util.Comparator;

import com.midelor.ItemInfo;

/**
 * Orders app rows: the None row comes first, then selected apps, then the
 * rest by locale collation of the trimmed title, with ties broken by component name.
 */
final class AppListComparator implements Comparator {
    final ChoseNotificationAppActivity choseActivity;

    AppListComparator(ChoseNotificationAppActivity activity) {
        choseActivity = activity;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        ItemInfo app1 = (ItemInfo) lhs;
        ItemInfo app2 = (ItemInfo)rhs;
        boolean app2Selected;
        boolean app1Selected;
        // A null item compares as equal to anything.
        if (app1 == null || app2 == null)
            return 0;
        // The None row sorts ahead of every other row, on whichever side it appears.
        if (ChoseNotificationAppActivity.isNoneTitle(choseActivity, app1.title))
            return -1;
        if (ChoseNotificationAppActivity.isNoneTitle(choseActivity, app2.title))
            return 1;
        Collator collator = Collator.getInstance();
        // With no selection, both flags are false and ordering goes straight to the titles.
        if (choseActivity.selectedApps == null || choseActivity.selectedApps.isEmpty()) {
            app1Selected = false;
            app2Selected = false;
        } else {
            if (choseActivity.selectedApps.indexOf(ChoseNotificationAppActivity.getAppKey(app1)) >= 0) {
                app1Selected = true;
            } else {
                app1Selected = false;
            }
            if (choseActivity.selectedApps.indexOf(ChoseNotificationAppActivity.getAppKey(app2)) >= 0) {
                app2Selected = true;
            } else {
                app2Selected = false;
            }
        }
        if (app1Selected && !app2Selected) {
            return -1;
        }
        if (app2Selected && !app1Selected) {
            return 1;
        }

        // Titles are trimmed so that leading spaces do not move an app. For example, " Maps" and
        // "Maps" collate as equal, and the component name then decides.
        String title1 = app1.title.toString().trim();
        String title2 = app2.title.toString().trim();
        int compare = collator.compare(title1, title2);
        if(compare == 0) {
            // same name: fall back to comparing the components
            compare = app1.componentName.compareTo(app2.componentName);
        }

        return compare;
    }
}

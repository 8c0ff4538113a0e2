package com.soldetra.setting.pref;

import java.text.Collator;
import java.util.Comparator;

import com.midelor.ItemInfo;

/**
 * Orders app rows: rows whose title passes access$3100 come first, then selected apps, then the
 * rest by locale collation of the trimmed title, with ties broken by component name.
 */
final class AppListComparator implements Comparator {
    final ChoseNotificationAppActivity choseActivity;

    AppListComparator(ChoseNotificationAppActivity choseapplicationactivity) {
        choseActivity = choseapplicationactivity;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        ItemInfo app1 = (ItemInfo) obj;
        ItemInfo app2 = (ItemInfo)obj1;
        boolean flag;
        boolean flag1;
        if (app1 == null || app2 == null)
            return 0;
        // app1 is tested before app2, so when both titles pass, the result is -1 whichever way
        // round they are given.
        if (ChoseNotificationAppActivity.isNoneTitle(choseActivity, app1.title))
            return -1;
        if (ChoseNotificationAppActivity.isNoneTitle(choseActivity, app2.title))
            return 1;
        Collator collator = Collator.getInstance();
        // A null or empty selection list makes every app count as unselected.
        if (choseActivity.selectedApps == null || choseActivity.selectedApps.isEmpty()) {
            flag1 = false;
            flag = false;
        } else {
            if (choseActivity.selectedApps.indexOf(ChoseNotificationAppActivity.getAppKey(app1)) >= 0) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            if (choseActivity.selectedApps.indexOf(ChoseNotificationAppActivity.getAppKey(app2)) >= 0) {
                flag = true;
            } else {
                flag = false;
            }
        }
        if (flag1 && !flag) {
            return -1;
        }
        if (flag && !flag1) {
            return 1;
        }

        String str1 = app1.title.toString().trim();
        String str2 = app2.title.toString().trim();
        int compare = collator.compare(str1, str2);
        if(compare == 0) {
            // same name: fall back to comparing the components
            compare = app1.componentName.compareTo(app2.componentName);
        }

        return compare;
    }
}

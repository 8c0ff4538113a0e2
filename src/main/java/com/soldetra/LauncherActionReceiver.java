/*
 * Handles launcher broadcasts by comparing the intent's action against four fixed actions, two of
 * which are built from the launcher's package name. The four cases are hidden-app changes, removal
 * of a gesture widget, a delayed unlock screen dialog, and ad reloads. Intents with any other
 * action are ignored, and so is a null intent.
 */
package com.soldetra;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.charging.ad.ChargingAdManager;
import com.soldetra.ad.ChargingPopupAd;
import com.soldetra.ad.ProPopupAd;
import com.soldetra.util.AppUtils;
import com.midelor.ads.FbAdManager;

import java.util.ArrayList;
import java.util.List;

final class LauncherActionReceiver extends BroadcastReceiver {
    final Launcher launcher;

    LauncherActionReceiver(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action.equals("com.soldetra.ACTION_HIDE_APPS_CHANGE")) {
                // Folder ids and folder contents are parallel lists: the contents at index i
                // belong to the folder whose id is at index i.
                ArrayList<Integer> folderIds = intent.getIntegerArrayListExtra("extra_hide_apps_change_folder_ids");
                if (folderIds != null && folderIds.size() != 0) {
                    ArrayList folderContents = intent.getParcelableArrayListExtra("extra_hide_apps_change_folder_contents");
                    for (int i = 0; i < folderIds.size(); i++) {
                        if (folderContents.size() > 0) {
                            FolderInfo folderInfo = LauncherModel.getFolderInfo(folderIds.get(i).intValue());
                            List contents = (List) folderContents.get(i);
                            Launcher.applyFolderContents(folderInfo, contents);
                        }
                    }
                }
                // Removed items are taken out first, and then applyHideChanges receives both
                // lists; a missing recover extra reaches it as null.
                ArrayList toRecover = intent.getParcelableArrayListExtra("extra_hide_workspace_recover_items");
                ArrayList toRemove = intent.getParcelableArrayListExtra("extra_hide_workspace_remove_items");
                if (toRemove != null) {
                    launcher.removeHiddenItems(toRemove);
                }
                launcher.applyHideChanges(toRecover, toRemove);
            } else if (action.equals("com.nlauncher.ACTION_GESTURE_COVER_WIDGET_EVENT")) {
                ComponentName cn = intent.getParcelableExtra("extra_widget_componentname");
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(launcher);
                // The preference holds entries of the form component:widgetId, each followed by
                // ';'.
                String allAppWidgetsStr = sp.getString("KEY_GESTURE_WIDGET_CN_ID", "");
                String cnStr = cn.flattenToString();
                // A substring test decides whether a rewrite is needed at all; the loop below
                // makes the exact comparison.
                if (allAppWidgetsStr.indexOf(cnStr) >= 0) {
                    StringBuilder sb = new StringBuilder();
                    // Rebuilds the list. Entries for other components are kept. For the matching
                    // entry, the widget id is deleted from the host and removed from
                    // boundWidgetIds. Entries without exactly two parts are dropped. For example,
                    // with a/b:5;c/d:7; and component a/b, id 5 is deleted and c/d:7; is saved.
                    for (String entry : allAppWidgetsStr.split(";")) {
                        String[] parts = entry.split(":");
                        if (parts.length == 2) {
                            if (!parts[0].equals(cnStr)) {
                                sb.append(entry).append(";");
                            } else {
                                int appWidgetId = Integer.parseInt(parts[1]);
                                launcher.getAppWidgetHost().deleteAppWidgetId(appWidgetId);
                                launcher.boundWidgetIds.remove(Integer.valueOf(appWidgetId));
                            }
                        }
                    }
                    // commit writes the rebuilt string synchronously.
                    sp.edit().putString("KEY_GESTURE_WIDGET_CN_ID", sb.toString()).commit();
                }
            } else if (action.equals(launcher.getPackageName() + ".SHOW_UNLOCK_SCREEN_AD_DIALOG.ACTION")) {
                // Waits 500 ms before ShowAdDialogRunnable runs on the launcher's handler.
                launcher.handler.postDelayed(new ShowAdDialogRunnable(this), 500L);
            } else if (action.equals(launcher.getPackageName() + ".UPDATE_DESKTOP_DRAWER_AD.ACTION") && !AppUtils.hasPremiumKey(launcher.getApplicationContext())) {
                ChargingAdManager.getInstance(launcher.getApplicationContext()).loadAd();
                ChargingPopupAd.getInstance(launcher.getApplicationContext()).loadAd();
                ProPopupAd.getInstance(launcher.getApplicationContext()).loadAd();
                FbAdManager.getInstance(launcher.getApplicationContext()).loadAd();
            }
        }
    }
}

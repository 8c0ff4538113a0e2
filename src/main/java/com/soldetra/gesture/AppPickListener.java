/*
 * Handles a tap in the apps list: it builds a "package;class;title;" string for the tapped app and
 * either saves it with action 6 under the preference key (mode 0) or stores it in the gesture
 * target (modes 3 and 4), then finishes the chooser.
 */
package com.soldetra.gesture;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.soldetra.settings.LauncherPrefs;
import com.midelor.ItemInfo;

final class AppPickListener implements AdapterView.OnItemClickListener {
    final AppChooserActivity activity;

    AppPickListener(AppChooserActivity appChooserActivity) {
        this.activity = appChooserActivity;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The apps adapter is built without a header, so no offset applies and the position is the
        // index into items.
        ItemInfo itemInfo = (ItemInfo) this.activity.appsAdapter.items.get(position - (this.activity.appsAdapter.hasHeader ? 1 : 0));
        StringBuffer stringBuffer = new StringBuffer();
        if (itemInfo != null) {
            // Example: an app pkg.app with activity pkg.app.Main titled Mail gives
            // "pkg.app;pkg.app.Main;Mail;".
            stringBuffer.append(itemInfo.componentName.getPackageName()).append(";").append(itemInfo.componentName.getClassName()).append(";").append(itemInfo.title).append(";");
        }
        String appString = stringBuffer.toString();
        if (appString == "") {
            Toast.makeText(this.activity.activityContext, 2131362216, Toast.LENGTH_SHORT).show();
            return;
        }
        if (appString != null) {
            switch (this.activity.mode) {
                case 0:
                    // commit writes synchronously, so the new action is saved before the activity
                    // finishes.
                    PreferenceManager.getDefaultSharedPreferences(this.activity.activityContext).edit().putString(this.activity.prefKey, "6").commit();
                    // The app string goes under the key with "_string" appended, e.g.
                    // pref_guesture_swipe_up_string.
                    LauncherPrefs.setCountString(this.activity.activityContext, appString, this.activity.prefKey + "_string");
                    Toast.makeText(this.activity.activityContext, 2131362020, Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                case 4:
                    this.activity.applyGestureSetting(AppChooserActivity.gestureTarget, 6, appString, null, itemInfo.title, this.activity.mode);
                    break;
            }
        }
        this.activity.finishWithResult(true);
    }
}

/*
 * Handles a tap in the actions list: it turns the row into an action number, the header meaning 0,
 * and saves it under the preference key (mode 0) or in the gesture target (modes 3 and 4). In mode
 * 0, action 15 is saved only when the lock screen package is installed; otherwise a hint dialog is
 * shown and the chooser stays open.
 */
package com.soldetra.gesture;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import com.midelor.ItemInfo;

final class GesturePickListener implements AdapterView.OnItemClickListener {
    private AppChooserActivity activity;

    GesturePickListener(AppChooserActivity appChooserActivity) {
        this.activity = appChooserActivity;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        boolean hasAction = true;
        boolean storeNow = true;
        int action;
        // The header row clears the gesture
        if (id == -1 && position == 0) {
            action = 0;
            hasAction = false;
        } else {
            action = ((ItemInfo) this.activity.actionsAdapter.items.get(position - (this.activity.actionsAdapter.hasHeader ? 1 : 0))).actionType;
            // An item whose actionType is -1 ignores the tap, and the chooser stays open.
            if (action == -1) {
                return;
            }
        }
        switch (this.activity.mode) {
            case 0:
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.activity.activityContext).edit();
                // Action 15 is held back here and written further down, after the package check.
                if (action == 15) {
                    storeNow = false;
                }
                if (storeNow) {
                    editor.putString(this.activity.prefKey, String.valueOf(action)).commit();
                    break;
                }
                break;
            case 3:
            case 4:
                this.activity.applyGestureSetting(AppChooserActivity.gestureTarget, action, null, null, null, this.activity.mode);
                break;
        }
        // Locking the screen needs the separate lock screen app
        if (action == 15 && this.activity.mode == 0) {
            if (!this.activity.isPackageInstalled("com.ls.lockscreen")) {
                AppChooserActivity.showLockScreenHint(this.activity);
                // Nothing was stored on this path and the chooser stays open, but the gesture
                // flags are still updated.
                this.activity.applyGestureFlags(hasAction);
                return;
            }
            PreferenceManager.getDefaultSharedPreferences(this.activity.activityContext).edit().putString(this.activity.prefKey, "15").commit();
        }
        this.activity.finishWithResult(hasAction);
    }
}

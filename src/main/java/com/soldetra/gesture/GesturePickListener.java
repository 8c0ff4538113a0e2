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

    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        boolean z = true;
        boolean z2 = true;
        int i2;
        // The header row clears the gesture
        if (j == -1 && i == 0) {
            i2 = 0;
            z = false;
        } else {
            // With a header every position shifts by one, e.g. position 3 reads items[2]. Rows
            // with action -1 do nothing.
            i2 = ((ItemInfo) ((this.activity.actionsAdapter.hasHeader ? 1 : 0) == 0 ? this.activity.actionsAdapter.items : this.activity.actionsAdapter.items).get(i - (this.activity.actionsAdapter.hasHeader ? 1 : 0))).actionType;
            if (i2 == -1) {
                return;
            }
        }
        switch (this.activity.mode) {
            case 0:
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity.activityContext).edit();
                // Action 15 is not written here; it is stored below only once the lock screen app
                // is found.
                if (i2 == 15) {
                    z2 = false;
                }
                if (z2) {
                    edit.putString(this.activity.prefKey, String.valueOf(i2)).commit();
                    break;
                }
                break;
            case 3:
            case 4:
                // In modes 3 and 4, action 15 is applied without checking for the lock screen app.
                this.activity.applyGestureSetting(AppChooserActivity.gestureTarget, i2, null, null, null, this.activity.mode);
                break;
        }
        // Locking the screen needs the separate lock screen app
        if (i2 == 15 && this.activity.mode == 0) {
            // Without the app the hint is shown and the activity stays open, though the gesture
            // flags are already updated.
            if (!this.activity.isPackageInstalled("com.ls.lockscreen")) {
                AppChooserActivity.showLockScreenHint(this.activity);
                this.activity.applyGestureFlags(z);
                return;
            }
            PreferenceManager.getDefaultSharedPreferences(this.activity.activityContext).edit().putString(this.activity.prefKey, "15").commit();
        }
        this.activity.finishWithResult(z);
    }
}

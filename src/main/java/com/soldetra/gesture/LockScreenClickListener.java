/*
 * Opens the store page for the lock screen package when the hint's button is tapped, then
 * dismisses the hint dialog it was built with.
 */
package com.soldetra.gesture;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.soldetra.util.AppUtils;

final class LockScreenClickListener implements View.OnClickListener {
    final Activity activity;
    final MaterialDialog dialog;

    LockScreenClickListener(Activity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        AppUtils.openAppStore(this.activity, "com.ls.lockscreen");
        this.dialog.dismiss();
    }
}

package com.soldetra.setting.pref;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

/**
 * Saves the current selection before finishing, so the choice survives closing the screen. With
 * nothing chosen ("None") the result is RESULT_OK, which switches the counter off.
 */
final class ConfirmClickListener implements View.OnClickListener {
    final ChoseNotificationAppActivity choseActivity;

    ConfirmClickListener(ChoseNotificationAppActivity activity) {
        choseActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        choseActivity.saveSelection();
        if (choseActivity.selectedApps.isEmpty() || TextUtils.isEmpty(choseActivity.selectedApps.get(0))) {
            choseActivity.setResult(Activity.RESULT_OK);
        }
        choseActivity.finish();
    }
}

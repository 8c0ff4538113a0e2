package com.soldetra.setting.pref;

import android.view.View;

/**
 * Saves the current selection before finishing, so the choice survives closing the screen.
 */
final class ConfirmClickListener implements View.OnClickListener {
    final ChoseNotificationAppActivity choseActivity;

    ConfirmClickListener(ChoseNotificationAppActivity choseapplicationactivity) {
        choseActivity = choseapplicationactivity;
    }

    @Override
    public final void onClick(View view) {
        choseActivity.saveSelection();
        choseActivity.finish();
    }
}

/*
 * Turns a view click into the gesture settings activity's onBackPressed, so the click behaves like
 * the back key.
 */
package com.soldetra.setting.pref;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final GestureAndButtonsPrefActivity gestureActivity;

    BackClickListener(GestureAndButtonsPrefActivity activity) {
        gestureActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        gestureActivity.onBackPressed();
    }
}

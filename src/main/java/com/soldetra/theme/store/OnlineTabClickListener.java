/*
 * Click listener that switches the owning ThemeTabActivity to page index 0 whenever its view is
 * tapped.
 */
package com.soldetra.theme.store;

import android.view.View;

final class OnlineTabClickListener implements View.OnClickListener {
    final ThemeTabActivity activity;

    OnlineTabClickListener(ThemeTabActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.selectPage(0);
    }
}

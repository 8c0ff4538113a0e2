/*
 * Click listener that switches the owning ThemeTabActivity to page index 1 whenever its view is
 * tapped.
 */
package com.soldetra.theme.store;

import android.view.View;

final class LocalTabClickListener implements View.OnClickListener {
    final ThemeTabActivity activity;

    LocalTabClickListener(ThemeTabActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.selectPage(1);
    }
}

/*
 * Broadcast receiver that refreshes the online theme view for every broadcast it receives,
 * whatever the intent's action.
 */
package com.soldetra.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ThemeOnlineReceiver extends BroadcastReceiver {
    final ThemeOnlineView onlineView;
    ThemeOnlineReceiver(ThemeOnlineView view) {
        this.onlineView = view;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        this.onlineView.refresh();
    }
}

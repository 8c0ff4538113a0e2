/*
 * Calls launcher.refresh() for any broadcast it receives; neither the context nor the intent is
 * inspected.
 */
package com.soldetra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver extends BroadcastReceiver {
    final Launcher launcher;

    RefreshReceiver(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.launcher.refresh();
    }
}

/*
 * Ends the app's own process when any broadcast that this receiver is registered for arrives,
 * whatever the intent holds.
 */
package com.soldetra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ProcessRestartReceiver extends BroadcastReceiver {
    final Launcher launcher;

    ProcessRestartReceiver(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

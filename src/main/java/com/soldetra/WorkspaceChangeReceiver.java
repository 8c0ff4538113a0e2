package com.soldetra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WorkspaceChangeReceiver extends BroadcastReceiver {
    final Launcher launcher;

    WorkspaceChangeReceiver(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Updates for the current page only when shouldDefer on pendingRestore returns false; a true
        // result skips the update.
        if (!this.launcher.shouldDefer(this.launcher.pendingRestore, true)) {
            this.launcher.onWorkspaceChanged(this.launcher.workspace.getCurrentPage());
        }
    }
}

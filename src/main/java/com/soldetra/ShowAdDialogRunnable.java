/*
 * Runs after LauncherActionReceiver's delay and launches MemoryBoostView's boost, passing the
 * receiver's launcher.
 */
package com.soldetra;

import com.soldetra.widget.afastview.MemoryBoostView;

final class ShowAdDialogRunnable implements Runnable {
    final LauncherActionReceiver receiver;

    ShowAdDialogRunnable(LauncherActionReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        MemoryBoostView.launchBoost(this.receiver.launcher);
    }
}

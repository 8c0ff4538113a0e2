/*
 * Queues launcher.applyModel for a single AppEntry captured at construction, so the model update
 * can run later when posted.
 */
package com.soldetra;

import com.soldetra.util.AppEntry;

final class ApplyModelRunnable implements Runnable {
    final AppEntry entry;
    final Launcher launcher;

    ApplyModelRunnable(Launcher launcher, AppEntry entry) {
        this.launcher = launcher;
        this.entry = entry;
    }

    @Override
    public final void run() {
        this.launcher.applyModel(this.entry);
    }
}

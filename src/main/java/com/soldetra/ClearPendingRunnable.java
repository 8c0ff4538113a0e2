/*
 * Binds the launcher's pendingItem when run, then clears that field.
 */
package com.soldetra;

final class ClearPendingRunnable implements Runnable {
    final Launcher launcher;

    ClearPendingRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        this.launcher.bindItem(this.launcher.pendingItem);
        // Clearing the field after the bind keeps a later run from binding the same item a second
        // time.
        this.launcher.pendingItem = null;
    }
}

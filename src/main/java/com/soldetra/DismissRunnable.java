/*
 * Posted form of turning the launcher's edit mode off.
 */
package com.soldetra;

final class DismissRunnable implements Runnable {
    final Launcher launcher;

    DismissRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        this.launcher.setEditMode(false);
    }
}

/*
 * Completes launcher startup in a fixed order: it restores the saved state, then applies the
 * pending configuration, then calls finishSetup.
 */
package com.soldetra;

final class LauncherSetupRunnable implements Runnable {
    final Launcher launcher;

    LauncherSetupRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        this.launcher.initState(this.launcher.savedState);
        this.launcher.applyConfig(this.launcher.pendingConfig);
        this.launcher.finishSetup();
    }
}

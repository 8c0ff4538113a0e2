/*
 * Wraps launcher.rebind() in a Runnable so the rebind can be posted and run later.
 */
package com.soldetra;

final class RebindRunnable implements Runnable {
    final Launcher launcher;

    RebindRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        this.launcher.rebind();
    }
}

/*
 * Posted form of launcher.rebind(), which runs when the runnable is executed.
 */
package com.soldetra;

final class RebindAllRunnable implements Runnable {
    final Launcher launcher;

    RebindAllRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        this.launcher.rebind();
    }
}

/*
 * Calls launcher.toggle with true for any nonzero mode and false for zero, and always passes 300.
 */
package com.soldetra;

final class ToggleRunnable implements Runnable {
    final Launcher launcher;
    final int mode;

    ToggleRunnable(Launcher launcher, int mode) {
        this.launcher = launcher;
        this.mode = mode;
    }

    @Override
    public final void run() {
        this.launcher.toggle(this.mode != 0, 300);
    }
}

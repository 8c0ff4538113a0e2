/*
 * Posted request that gives focus to the launcher's search bar once it runs.
 */
package com.soldetra;

final class FocusRequestRunnable implements Runnable {
    final Launcher launcher;

    FocusRequestRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        this.launcher.searchBar.requestFocus();
    }
}

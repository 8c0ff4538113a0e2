/*
 * Moves the workspace to a page, then posts the callback on the workspace to run after
 * Launcher.DELAY_MILLIS. If the workspace is null, neither step happens.
 */
package com.soldetra;

final class PageScrollRunnable implements Runnable {
    final Runnable callback;
    final Launcher launcher;
    final int page;

    PageScrollRunnable(Launcher launcher, int page, Runnable callback) {
        this.launcher = launcher;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.launcher.workspace != null) {
            this.launcher.workspace.setCurrentPage(this.page);
            this.launcher.workspace.postDelayed(this.callback, Launcher.DELAY_MILLIS);
        }
    }
}

/*
 * Posted call that scrolls the workspace to the item whose id was given at construction; the
 * workspace must already exist when it runs.
 */
package com.soldetra;

final class WorkspaceScrollToRunnable implements Runnable {
    final long itemId;
    final Launcher launcher;

    WorkspaceScrollToRunnable(Launcher launcher, long itemId) {
        this.launcher = launcher;
        this.itemId = itemId;
    }

    @Override
    public final void run() {
        this.launcher.workspace.scrollToItem(this.itemId);
    }
}

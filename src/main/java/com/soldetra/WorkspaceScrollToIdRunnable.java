/*
 * Scrolls the launcher's workspace to the item with the captured id when run; the workspace must
 * already exist at that point.
 */
package com.soldetra;

final class WorkspaceScrollToIdRunnable implements Runnable {
    final long itemId;
    final Launcher launcher;

    WorkspaceScrollToIdRunnable(Launcher launcher, long itemId) {
        this.launcher = launcher;
        this.itemId = itemId;
    }

    @Override
    public final void run() {
        this.launcher.workspace.scrollToItem(this.itemId);
    }
}

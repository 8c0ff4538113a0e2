package com.soldetra;

final class WorkspaceScrollToIdRunnable implements Runnable {
    final long itemId;
    final Launcher launcher;

    WorkspaceScrollToIdRunnable(Launcher _launcher, long _itemId) {
        launcher = _launcher;
        itemId = _itemId;
    }

    /**
     * Scrolls to the stored item id; workspace must already be set when this runs.
     */
    @Override
    public final void run() {
        this.launcher.workspace.scrollToItem(this.itemId);
    }
}

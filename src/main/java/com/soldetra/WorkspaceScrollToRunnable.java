package com.soldetra;

final class WorkspaceScrollToRunnable implements Runnable {
    final long itemId;
    final Launcher launcher;

    WorkspaceScrollToRunnable(Launcher _launcher, long _itemId) {
        launcher = _launcher;
        itemId = _itemId;
    }

    @Override
    public final void run() {
        // Scrolls to the stored item id; workspace must already be set when this runs.
        this.launcher.workspace.scrollToItem(this.itemId);
    }
}

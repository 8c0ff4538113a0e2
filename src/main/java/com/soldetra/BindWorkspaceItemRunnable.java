package com.soldetra;

/**
 * Deferred bindItem for a single item captured at construction.
 */
final class BindWorkspaceItemRunnable implements Runnable {
    final ItemInfo itemInfo;
    final Launcher launcher;

    BindWorkspaceItemRunnable(Launcher _launcher, ItemInfo _itemInfo) {
        launcher = _launcher;
        itemInfo = _itemInfo;
    }

    @Override
    public final void run() {
        this.launcher.bindItem(this.itemInfo);
    }
}

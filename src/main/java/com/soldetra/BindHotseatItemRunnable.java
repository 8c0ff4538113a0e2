/*
 * Queues launcher.bindItem for one ItemInfo captured at construction, so the bind can be posted
 * and done later.
 */
package com.soldetra;

final class BindHotseatItemRunnable implements Runnable {
    final ItemInfo itemInfo;
    final Launcher launcher;

    BindHotseatItemRunnable(Launcher launcher, ItemInfo itemInfo) {
        this.launcher = launcher;
        this.itemInfo = itemInfo;
    }

    @Override
    public final void run() {
        this.launcher.bindItem(this.itemInfo);
    }
}

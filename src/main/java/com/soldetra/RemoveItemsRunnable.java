/*
 * Queues launcher.removeItems with an item list captured at construction, so the removal can run
 * later when posted.
 */
package com.soldetra;

import java.util.ArrayList;

final class RemoveItemsRunnable implements Runnable {
    final Launcher launcher;
    final ArrayList items;

    RemoveItemsRunnable(Launcher launcher, ArrayList items) {
        this.launcher = launcher;
        this.items = items;
    }

    @Override
    public final void run() {
        this.launcher.removeItems(this.items);
    }
}

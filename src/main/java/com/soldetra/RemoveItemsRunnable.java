package com.soldetra;

import java.util.ArrayList;

/**
 * Deferred removeItems; the list is read when run() executes, not at construction.
 */
final class RemoveItemsRunnable implements Runnable {
    final Launcher launcher;
    final ArrayList items;

    RemoveItemsRunnable(Launcher _launcher, ArrayList _items) {
        launcher = _launcher;
        items = _items;
    }

    @Override
    public final void run() {
        this.launcher.removeItems(this.items);
    }
}

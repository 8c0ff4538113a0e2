package com.soldetra;

import java.util.ArrayList;

/**
 * Deferred addItems; the list is read when run() executes, not at construction.
 */
final class AddItemsRunnable implements Runnable {
    final Launcher launcher;
    final ArrayList items;

    AddItemsRunnable(Launcher _launcher, ArrayList _items) {
        launcher = _launcher;
        items = _items;
    }

    @Override
    public final void run() {
        this.launcher.addItems(this.items);
    }
}

package com.soldetra;

import java.util.ArrayList;

/**
 * Defers applyItems over the range given by start and count; the list is held by reference until
 * run().
 */
final class ApplyItemsRunnable implements Runnable {
    final boolean animate;
    final int count;
    final Launcher launcher;
    final ArrayList items;
    final int start;

    ApplyItemsRunnable(Launcher _launcher, ArrayList _items, int _start, int _count, boolean _animate) {
        launcher = _launcher;
        items = _items;
        start = _start;
        count = _count;
        animate = _animate;
    }

    @Override
    public final void run() {
        this.launcher.applyItems(this.items, this.start, this.count, this.animate);
    }
}

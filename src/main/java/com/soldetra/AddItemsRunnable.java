/*
 * Captures a launcher and an item list so that launcher.addItems can be posted and run later with
 * that same list.
 */
package com.soldetra;

import java.util.ArrayList;

final class AddItemsRunnable implements Runnable {
    final Launcher launcher;
    final ArrayList items;

    AddItemsRunnable(Launcher launcher, ArrayList items) {
        this.launcher = launcher;
        this.items = items;
    }

    @Override
    public final void run() {
        this.launcher.addItems(this.items);
    }
}

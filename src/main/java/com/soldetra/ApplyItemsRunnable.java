/*
 * Queues a call to launcher.applyItems with a list, a start index, a count and an animate flag,
 * all fixed at construction and passed unchanged when the runnable runs.
 */
package com.soldetra;

import java.util.ArrayList;

final class ApplyItemsRunnable implements Runnable {
    final boolean animate;
    final int count;
    final Launcher launcher;
    final ArrayList items;
    final int start;

    ApplyItemsRunnable(Launcher launcher, ArrayList items, int start, int count, boolean animate) {
        this.launcher = launcher;
        this.items = items;
        this.start = start;
        this.count = count;
        this.animate = animate;
    }

    @Override
    public final void run() {
        this.launcher.applyItems(this.items, this.start, this.count, this.animate);
    }
}

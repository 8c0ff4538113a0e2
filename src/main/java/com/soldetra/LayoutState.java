/*
 * Holds drag, scroll and pending x and y state for a launcher; the flags start as false and the
 * coordinates as zero.
 */
package com.soldetra;

final class LayoutState {
    final Launcher launcher;
    private boolean isDragging;
    private boolean isScrolling;
    private int pendingX;
    private int pendingY;

    LayoutState(Launcher launcher) {
        this.launcher = launcher;
        isDragging = false;
        isScrolling = false;
        pendingX = 0;
        pendingY = 0;
    }
}

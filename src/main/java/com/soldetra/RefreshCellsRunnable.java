/*
 * Refreshes the cells of every workspace screen and marks the workspace as in layout while it does
 * so.
 */
package com.soldetra;

final class RefreshCellsRunnable implements Runnable {
    final Launcher launcher;

    RefreshCellsRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        if (this.launcher.workspace != null) {
            Workspace workspace = this.launcher.workspace;
            workspace.setInLayout(true);
            // Cells are refreshed only while the workspace is attached to a window; the in-layout
            // flag is set and cleared either way.
            if (workspace.getWindowToken() != null) {
                int screenCount = workspace.getChildCount();
                // Every child of the workspace must be a CellLayout, or the cast fails.
                for (int screen = 0; screen < screenCount; screen++) {
                    ((CellLayout) workspace.getChildAt(screen)).refreshCells();
                }
            }
            workspace.setInLayout(false);
        }
    }
}

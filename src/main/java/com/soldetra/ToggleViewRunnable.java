/*
 * When visible is true, it hides the search bar if one exists and calls hideAndRun with callback,
 * which the constructor sets to null. Otherwise it shows the workspace.
 */
package com.soldetra;

import android.view.View;

final class ToggleViewRunnable implements Runnable {
    final Launcher launcher;
    final Runnable callback;
    final boolean visible;

    ToggleViewRunnable(Launcher launcher, boolean visible) {
        this.launcher = launcher;
        callback = null;
        this.visible = visible;
    }

    @Override
    public final void run() {
        if (this.visible) {
            if (this.launcher.searchBar != null) {
                this.launcher.searchBar.setVisibility(View.GONE);
            }
            this.launcher.hideAndRun(this.callback);
        } else {
            this.launcher.showWorkspace();
        }
    }
}

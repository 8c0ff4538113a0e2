/*
 * End action of the animated hide: hides the box, clears the query if there was one, refreshes
 * through the listener, then runs the optional follow-up.
 */
package com.midelor.allapps;

import android.view.View;

final class ClearSearchRunnable implements Runnable {
    final AppSearchController searchController;
    final boolean clearQuery;
    final Runnable onDone;

    ClearSearchRunnable(AppSearchController controller, boolean clearQuery, Runnable onDone) {
        this.searchController = controller;
        this.clearQuery = clearQuery;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        this.searchController.searchBar.setVisibility(View.INVISIBLE);
        if (this.clearQuery) {
            // Clearing fires the watcher's empty-query path, so a refresh happens there as well.
            this.searchController.searchInput.setText("");
        }
        this.searchController.listener.onRefresh();
        if (this.onDone != null) {
            this.onDone.run();
        }
    }
}

package com.midelor.allapps;

/**
 * Moves focus to the search controller's app list; hideSearch runs it once the bar is hidden.
 */
final class FocusListRunnable implements Runnable {
    final AppSearchController searchController;

    FocusListRunnable(AppSearchController controller) {
        searchController = controller;
    }

    @Override
    public final void run() {
        searchController.recyclerView.requestFocus();
    }
}

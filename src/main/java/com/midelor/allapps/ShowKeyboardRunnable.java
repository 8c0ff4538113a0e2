package com.midelor.allapps;

final class ShowKeyboardRunnable implements Runnable {
    final AppSearchController searchController;

    ShowKeyboardRunnable(AppSearchController controller) {
        this.searchController = controller;
    }

    @Override
    public final void run() {
        this.searchController.searchInput.requestFocus();
        // The input is focused first because showSoftInput acts on the focused view. Flag 1 is
        // SHOW_IMPLICIT.
        this.searchController.inputMethodManager.showSoftInput(this.searchController.searchInput, 1);
    }
}

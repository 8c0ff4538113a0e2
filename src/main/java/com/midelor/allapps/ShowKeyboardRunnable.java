package com.midelor.allapps;

import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {
    final AppSearchController searchController;

    ShowKeyboardRunnable(AppSearchController controller) {
        this.searchController = controller;
    }

    @Override
    public final void run() {
        this.searchController.searchInput.requestFocus();
        // The input is focused first because showSoftInput acts on the focused view.
        this.searchController.inputMethodManager.showSoftInput(this.searchController.searchInput, InputMethodManager.SHOW_IMPLICIT);
    }
}

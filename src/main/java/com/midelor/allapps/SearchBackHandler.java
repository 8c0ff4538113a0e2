package com.midelor.allapps;

import com.midelor.OnBackKeyListener;
import com.midelor.Utilities;

/**
 * Back key handler for the search input: when allowed, hides search with animation, moves focus to
 * the list, and consumes the key.
 */
final class SearchBackHandler implements OnBackKeyListener {
    final AppSearchController searchController;

    SearchBackHandler(AppSearchController controller) {
        this.searchController = controller;
    }

    @Override
    public final boolean onBackKey() {
        // Only close the search when the query is empty or it matched nothing.
        if (!Utilities.trim(searchController.searchInput.getEditableText().toString()).isEmpty() && !searchController.model.hasNoFilteredResults()) {
            // False leaves the key to default handling while a query still has results.
            return false;
        }
        this.searchController.hideSearch(true, this.searchController.focusRunnable);
        return true;
    }
}

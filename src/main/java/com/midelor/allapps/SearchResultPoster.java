/*
 * Runnable that AppSearcher.search posts to its handler; when run on the handler's thread, it
 * passes the matched item keys to the callback's onItemsLoaded.
 */
package com.midelor.allapps;

import java.util.ArrayList;

final class SearchResultPoster implements Runnable {

    final AppSearcher owner;
    final AppsCallback callback;
    final String query;
    final ArrayList keys;
    final ArrayList matchedItems;

    SearchResultPoster(AppSearcher searcher, AppsCallback cb, String query, ArrayList keys, ArrayList matchedItems) {
        owner = searcher;
        callback = cb;
        this.query = query;
        this.keys = keys;
        this.matchedItems = matchedItems;
    }

    @Override
    public final void run() {
        callback.onItemsLoaded(keys);
    }
}

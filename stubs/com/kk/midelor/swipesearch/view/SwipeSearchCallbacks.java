// Stand-in for the swipe-search library's host interface (com.kk.midelor.swipesearch.view).
package com.kk.midelor.swipesearch.view;

/** What the swipe-search views ask of the screen that hosts them. */
public interface SwipeSearchCallbacks {
    /** A pull-down asked for the search overlay. */
    void initSearch();

    /** The search overlay was shown (true) or hidden (false). */
    void onSearchVisibilityChanged(boolean visible);

    /** Touches go to the overlay (true) while it is open. */
    void setTouchLocked(boolean locked);
}

package com.example.search.view;

/**
 * Hears the vertical scroll offset of a HomeScrollView.
 */
public interface ScrollListener {
    void onScroll(int y);
}

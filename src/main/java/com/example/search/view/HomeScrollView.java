/*
 * A ScrollView that passes each new vertical scroll offset to a single registered ScrollListener,
 * set through setListener, whenever Android reports a scroll change.
 */
package com.example.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class HomeScrollView extends ScrollView {

    private ScrollListener listener;

    public HomeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setListener(ScrollListener scrollListener) {
        listener = scrollListener;
    }

    /**
     * setListener must be called before the view first scrolls, because listener is read here
     * without any check.
     */
    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Report the new vertical scroll offset before the default handling
        listener.onScroll(y);
        super.onScrollChanged(x, y, oldX, oldY);
    }
}

package com.soldetra;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

/**
 * An open folder's page: its items in a grid.
 */
public class FolderPagedView extends GridLayout {
    static final int COLUMNS = 3;

    public FolderPagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(COLUMNS);
    }

    /** A folder page keeps no shared state, so there is nothing to set up before a drop. */
    static void ensureReady() {
    }

    public int getItemCount() {
        return getChildCount();
    }
}

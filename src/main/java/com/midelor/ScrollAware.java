package com.midelor;

import android.support.v7.widget.RecyclerView;

/** A floating menu that shows or hides itself as the list scrolls. */
public interface ScrollAware {
    void updateFabVisibility(RecyclerView recyclerView);
}

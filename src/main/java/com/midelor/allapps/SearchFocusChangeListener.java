package com.midelor.allapps;

import android.view.View;

/**
 * When the watched view gains focus, hands focus to the container's recycler view; losing focus
 * does nothing.
 */
final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final AllAppsContainerView container;

    SearchFocusChangeListener(AllAppsContainerView container) {
        this.container = container;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.container.recyclerView.requestFocus();
        }
    }
}

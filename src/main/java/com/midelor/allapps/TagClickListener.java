package com.midelor.allapps;

import android.view.View;

/**
 * Click handler built on the drawer container; on a click it only calls getTag on the clicked
 * view.
 */
final class TagClickListener implements View.OnClickListener {
    final AllAppsContainerView container;

    TagClickListener(AllAppsContainerView container) {
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        view.getTag();
    }
}

/*
 * Transition listener for the widgets opening over the desktop: it reports a reveal alpha of 0.3
 * and makes the widgets' content visible when the transition completes.
 */
package com.soldetra;

import android.view.View;

import com.soldetra.widget.WidgetsContainerView;

/** The widgets open over the shrunk desktop. */
final class OverviewHiddenListener extends StateTransitionListener {
    final WidgetsContainerView widgetsView;

    OverviewHiddenListener(StateTransitionController controller, WidgetsContainerView widgetsView) {
        super(controller);
        this.widgetsView = widgetsView;
    }

    @Override
    float getRevealAlpha() {
        return 0.3f;
    }

    @Override
    void onComplete() {
        widgetsView.setContentVisibility(View.VISIBLE);
    }
}

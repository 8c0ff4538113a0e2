package com.soldetra;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.midelor.allapps.AllAppsContainerView;
import com.midelor.allapps.AllAppsRecyclerView;

/** The desktop shows again as the drawer closes: the closed drawer takes touches again next time. */
final class ShowAllAppsListener extends StateTransitionListener {
    final AllAppsContainerView allApps;

    ShowAllAppsListener(StateTransitionController controller, AllAppsContainerView allApps) {
        super(controller);
        this.allApps = allApps;
    }

    @Override
    AnimatorListenerAdapter createListener(View revealView, View revealSource) {
        return hideOnEnd(revealView);
    }

    @Override
    void onComplete() {
        ((AllAppsRecyclerView) allApps.getRecyclerView()).setTouchEnabled(true);
        allApps.hideSearchResults();
    }
}

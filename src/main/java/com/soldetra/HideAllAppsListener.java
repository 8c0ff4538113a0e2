package com.soldetra;

import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.midelor.allapps.AllAppsContainerView;
import com.midelor.allapps.AllAppsRecyclerView;

/** The desktop is hidden under the opening drawer: the drawer takes touches once it is in place. */
final class HideAllAppsListener extends StateTransitionListener {
    final boolean launchedAll;
    final AllAppsContainerView allApps;

    HideAllAppsListener(StateTransitionController controller, boolean launchedAll, AllAppsContainerView allApps) {
        super(controller);
        this.launchedAll = launchedAll;
        this.allApps = allApps;
    }

    @Override
    AnimatorListenerAdapter createListener(View revealView, View revealSource) {
        return hideOnEnd(revealView);
    }

    @Override
    void onComplete() {
        ((AllAppsRecyclerView) allApps.getRecyclerView()).setTouchEnabled(true);
        allApps.getRecyclerView().requestFocus();
    }
}

package com.soldetra;

/** The desktop shows again as the widgets close. */
final class ShowWorkspaceCallbacks extends StateTransitionListener {
    ShowWorkspaceCallbacks(StateTransitionController controller) {
        super(controller);
    }

    /** The widgets' reveal fades to 0.3 at its small end. */
    @Override
    float getRevealAlpha() {
        return 0.3f;
    }

    @Override
    void onComplete() {
        controller.mLauncher.getWorkspaceView().setVisibility(android.view.View.VISIBLE);
    }
}

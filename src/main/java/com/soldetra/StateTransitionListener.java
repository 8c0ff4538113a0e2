package com.soldetra;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** What a transition of the state controller does besides moving the card. */
abstract class StateTransitionListener {
    final StateTransitionController controller;

    StateTransitionListener(StateTransitionController controller) {
        this.controller = controller;
    }

    /** The reveal view's alpha at the small end of its circle. */
    float getRevealAlpha() {
        return 1f;
    }

    /** The radius of the circle's small end: half a hotseat icon. */
    float getEndValue() {
        return controller.mLauncher.getDeviceProfile().iconSizePx / 2f;
    }

    /** Listens to the reveal animator; none by default. */
    AnimatorListenerAdapter createListener(View revealView, View revealSource) {
        return null;
    }

    /** A listener that hides the reveal view once the reveal has run. */
    static AnimatorListenerAdapter hideOnEnd(final View revealView) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                revealView.setVisibility(View.INVISIBLE);
            }
        };
    }

    /** The transition ended (or was applied at once). */
    abstract void onComplete();
}

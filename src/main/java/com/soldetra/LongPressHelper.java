/*
 * Posts itself on the view after the system long-press timeout, cancelling any earlier post first.
 * run performs the long click only while the press is still pending, the view has a parent and its
 * window has focus.
 */
package com.soldetra;

import android.view.View;
import android.view.ViewConfiguration;

/**
 * Performs a view's long click once a press has lasted the long-press timeout.
 */
final class LongPressHelper implements Runnable {
    private final View view;
    private boolean pending;

    LongPressHelper(View view) {
        this.view = view;
    }

    void postCheckForLongPress() {
        cancelLongPress();
        pending = true;
        view.postDelayed(this, ViewConfiguration.getLongPressTimeout());
    }

    void cancelLongPress() {
        pending = false;
        view.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (pending && view.getParent() != null && view.hasWindowFocus()) {
            view.performLongClick();
        }
        pending = false;
    }
}

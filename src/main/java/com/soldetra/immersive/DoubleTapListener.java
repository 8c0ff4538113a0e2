/*
 * Dismisses the immersive overlay on a double tap, but only when its launcher and the launcher's
 * window manager exist; it reports the double tap as handled either way.
 */
package com.soldetra.immersive;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    private ImmersiveOverlay overlay;

    DoubleTapListener(ImmersiveOverlay immersiveOverlay) {
        this.overlay = immersiveOverlay;
    }

    public final boolean onDoubleTap(MotionEvent motionEvent) {
        if (!(this.overlay.launcher == null || this.overlay.launcher.getWindowManager() == null)) {
            this.overlay.dismiss();
        }
        return true;
    }
}

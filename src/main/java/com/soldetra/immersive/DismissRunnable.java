/*
 * Posted by ImmersiveOverlay.scheduleDismiss: it tells the launcher the overlay timed out, then
 * removes the overlay.
 */
package com.soldetra.immersive;

final class DismissRunnable implements Runnable {
    private ImmersiveOverlay overlay;

    DismissRunnable(ImmersiveOverlay immersiveOverlay) {
        this.overlay = immersiveOverlay;
    }

    public final void run() {
        this.overlay.launcher.onImmersiveOverlayTimeout();
        this.overlay.dismiss();
    }
}

package com.soldetra.immersive;

import android.view.View;

final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    final ImmersiveOverlay overlay;

    SystemUiListener(ImmersiveOverlay immersiveOverlay) {
        this.overlay = immersiveOverlay;
    }

    /**
     * 6 is the value HideBarsRunnable sets; every other change posts another re-hide, and repeated
     * changes are not merged.
     */
    public final void onSystemUiVisibilityChange(int i) {
        // Hide the system bars again shortly after they were brought back
        if (i != 6) {
            this.overlay.postDelayed(this.overlay.hideBarsRunnable, 3000);
        }
    }
}

package com.soldetra.immersive;

import android.view.View;

final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    final ImmersiveOverlay overlay;

    SystemUiListener(ImmersiveOverlay immersiveOverlay) {
        this.overlay = immersiveOverlay;
    }

    /**
     * Hidden navigation and status bars are what HideBarsRunnable sets; every other change posts another re-hide, and repeated
     * changes are not merged.
     */
    public final void onSystemUiVisibilityChange(int visibility) {
        // Hide the system bars again shortly after they were brought back
        if (visibility != (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN)) {
            this.overlay.postDelayed(this.overlay.hideBarsRunnable, 3000);
        }
    }
}

/*
 * Hides the launcher window's navigation and status bars; SystemUiListener posts it again whenever
 * the visibility changes to anything else.
 */
package com.soldetra.immersive;

import android.view.View;

final class HideBarsRunnable implements Runnable {
    final ImmersiveOverlay overlay;

    HideBarsRunnable(ImmersiveOverlay immersiveOverlay) {
        this.overlay = immersiveOverlay;
    }

    public final void run() {
        this.overlay.launcher.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}

package com.soldetra;

final class UnlockOrientationRunnable implements Runnable {
    final Launcher launcher;

    UnlockOrientationRunnable(Launcher _launcher) {
        launcher = _launcher;
    }

    @Override
    public final void run() {
        // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which lets the system choose the orientation
        // again.
        this.launcher.setRequestedOrientation(-1);
    }
}

package com.soldetra;

final class UnlockOrientationRunnable implements Runnable {
    final Launcher launcher;

    UnlockOrientationRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        // Back to the orientation chosen in the Theme settings.
        this.launcher.applyScreenOrientation();
    }
}

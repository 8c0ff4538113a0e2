package com.soldetra;

import java.util.HashSet;

/**
 * Defers updatePackages; the set is kept by reference, so edits made before run() are seen.
 */
final class UpdatePackagesRunnable implements Runnable {
    final Launcher launcher;
    final HashSet packageNames;

    UpdatePackagesRunnable(Launcher _launcher, HashSet _packageNames) {
        launcher = _launcher;
        packageNames = _packageNames;
    }

    @Override
    public final void run() {
        this.launcher.updatePackages(this.packageNames);
    }
}

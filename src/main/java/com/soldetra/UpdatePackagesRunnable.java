/*
 * Queues launcher.updatePackages for a set of package names captured at construction, so the
 * update can run later.
 */
package com.soldetra;

import java.util.HashSet;

final class UpdatePackagesRunnable implements Runnable {
    final Launcher launcher;
    final HashSet packageNames;

    UpdatePackagesRunnable(Launcher launcher, HashSet packageNames) {
        this.launcher = launcher;
        this.packageNames = packageNames;
    }

    @Override
    public final void run() {
        this.launcher.updatePackages(this.packageNames);
    }
}

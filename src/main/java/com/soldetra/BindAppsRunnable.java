/*
 * Queues launcher.bindApps for app and folder lists that belong to one user profile, all captured
 * at construction, so the bind can run later when posted.
 */
package com.soldetra;

import com.midelor.user.UserProfile;

import java.util.ArrayList;

final class BindAppsRunnable implements Runnable {
    final ArrayList apps;
    final ArrayList folders;
    final Launcher launcher;
    final UserProfile user;

    BindAppsRunnable(Launcher launcher, ArrayList apps, ArrayList folders, UserProfile user) {
        this.launcher = launcher;
        this.apps = apps;
        this.folders = folders;
        this.user = user;
    }

    @Override
    public final void run() {
        this.launcher.bindApps(this.apps, this.folders, this.user);
    }
}

/*
 * Queues launcher.bindAppsAtPosition with app and folder lists, a user profile and a position, all
 * captured at construction. Both the constructor and the call take the user before the position.
 */
package com.soldetra;

import com.midelor.user.UserProfile;

import java.util.ArrayList;

final class BindAppsAtPositionRunnable implements Runnable {
    final ArrayList apps;
    final ArrayList folders;
    final Launcher launcher;
    final int position;
    final UserProfile user;

    BindAppsAtPositionRunnable(Launcher launcher, ArrayList apps, ArrayList folders, UserProfile user, int position) {
        this.launcher = launcher;
        this.apps = apps;
        this.folders = folders;
        this.user = user;
        this.position = position;
    }

    @Override
    public final void run() {
        this.launcher.bindAppsAtPosition(this.apps, this.folders, this.user, this.position);
    }
}

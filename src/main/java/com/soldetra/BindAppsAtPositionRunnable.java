package com.soldetra;

import com.midelor.user.UserProfile;

import java.util.ArrayList;

/**
 * Same as BindAppsRunnable plus a position. The constructor takes the profile before the position,
 * the same order bindAppsAtPosition receives them in.
 */
final class BindAppsAtPositionRunnable implements Runnable {
    final ArrayList apps;
    final ArrayList folders;
    final Launcher launcher;
    final int position;
    final UserProfile listener;

    BindAppsAtPositionRunnable(Launcher _launcher, ArrayList _apps, ArrayList _folders, UserProfile _listener, int _position) {
        launcher = _launcher;
        apps = _apps;
        folders = _folders;
        listener = _listener;
        position = _position;
    }

    @Override
    public final void run() {
        this.launcher.bindAppsAtPosition(this.apps, this.folders, this.listener, this.position);
    }
}

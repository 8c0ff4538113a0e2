/*
 * Runnable that calls refreshThemes on the owning activity when it is run.
 */
package com.soldetra.theme.store;

final class ThemeTabRefresher implements Runnable {
    final ThemeTabActivity activity;
    ThemeTabRefresher(ThemeTabActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        this.activity.refreshThemes();
    }
}

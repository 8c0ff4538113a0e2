// Stand-in for the app's ad wrapper that refreshes ads a while after a screen opens: it loads no ad
// and records nothing.
package com.soldetra.ad;

/**
 * Ad refresh scheduler; this stand-in schedules nothing.
 */
public final class DelayedAppRefresher {

    private static final DelayedAppRefresher INSTANCE = new DelayedAppRefresher();

    private DelayedAppRefresher() {
    }

    public static DelayedAppRefresher getInstance() {
        return INSTANCE;
    }

    /** Would refresh the ads for the named screen; does nothing. */
    public void scheduleRefresh(String screen) {
    }
}

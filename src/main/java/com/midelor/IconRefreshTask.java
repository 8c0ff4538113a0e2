/*
 * Deferred action that asks a single PagedViewIcon to refresh its drawable state.
 */
package com.midelor;

final class IconRefreshTask implements Runnable {
    final PagedViewIcon icon;

    IconRefreshTask(PagedViewIcon icon) {
        this.icon = icon;
    }

    @Override
    public final void run() {
        icon.refreshDrawableState();
    }
}

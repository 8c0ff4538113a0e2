/*
 * Runnable that makes one PagedViewIcon refresh its drawable state whenever it is run.
 */
package com.midelor;

final class IconRefreshRunnable implements Runnable {
    final PagedViewIcon icon;

    IconRefreshRunnable(PagedViewIcon itemIcon) {
        icon = itemIcon;
    }

    @Override
    public final void run() {
        icon.refreshDrawableState();
    }
}

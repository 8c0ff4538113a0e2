/*
 * Page-layout callback bound to one AppsCustomizePagedView. When invoked, it runs a static helper
 * of that view over the view's emptySlot and emptySlotTarget arrays, and builds text of the first
 * two emptySlot entries before and after the call.
 */
package com.midelor;

final class EmptySlotsCallback implements PageLayoutCallback {
    final AppsCustomizePagedView pagedView;

    EmptySlotsCallback(AppsCustomizePagedView pagedView) {
        this.pagedView = pagedView;
    }

    @Override
    public final void logEmptySlotPositions() {
        new StringBuilder("前空位置:").append(pagedView.emptySlot[0]).append(", ").append(pagedView.emptySlot[1]);
        AppLog.initialize();
        // Both arrays are the view's own fields, so any change the helper makes to emptySlot is
        // seen by the view directly.
        AppsCustomizePagedView.access$2500(pagedView, pagedView.emptySlot, pagedView.emptySlotTarget);
        new StringBuilder("后空位置:").append(pagedView.emptySlot[0]).append(", ").append(pagedView.emptySlot[1]);
        AppLog.initialize();
    }
}

/*
 * Grid layout manager that starts with one span and makes accessibility reporting follow the
 * adapter's model. It reports zero rows while the model has no results. It sets each accessibility
 * event's item count to the model's app count rather than the number of adapter rows. AppsAdapter
 * creates it and changes its span count through setColumnCount.
 */
package com.midelor.allapps;

import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.accessibility.AccessibilityEvent;

/**
 * Custom layout manager.
 * <p/>
 * Necessary to handle accessibility events.
 */
public final class AppsLayoutManager extends GridLayoutManager {
    final AppsAdapter adapter;

    public AppsLayoutManager(final AppsAdapter adapter) {
        super(adapter.context, 1);
        this.adapter = adapter;
    }

    @Override
    public int getRowCountForAccessibility(final RecyclerView.Recycler recycler,
            final RecyclerView.State state) {
        return adapter.model.hasNoResults() ? 0 :
                super.getRowCountForAccessibility(recycler, state);
    }

    @Override
    public void onInitializeAccessibilityEvent(
            final AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        final AccessibilityRecordCompat record =
                AccessibilityEventCompat.asRecord(event);
        record.setItemCount(adapter.model.getAppCount());
    }
}

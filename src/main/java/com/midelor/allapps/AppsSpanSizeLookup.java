/*
 * Gives each icon row (types 1, 2 and 8) one span and every other row the adapter's full column
 * count, so titles, headers and spacers fill a whole row. With four columns, a title row spans 4.
 */
package com.midelor.allapps;

import android.support.v7.widget.GridLayoutManager;

import java.util.List;

/**
 * Handles the grid sizing.
 */
public final class AppsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final AppsAdapter adapter;

    public AppsSpanSizeLookup(final AppsAdapter adapter) {
        this.adapter = adapter;
        invalidateSpanIndexCache();
    }

    @Override
    public int getSpanSize(final int position) {
        int spanCount = adapter.columnCount;
        final List<AdapterItem> apps =
                adapter.model.getAdapterItems();
        switch (apps.get(position).viewType) {
        case 1:
        case 2:
        case 8:
            spanCount = 1;
            break;
        }
        return spanCount;
    }
}

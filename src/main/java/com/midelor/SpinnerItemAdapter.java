/*
 * Adapter that turns a list of SpinnerItem rows into views showing each title, and reports each
 * row's int id as its item id. A null list is treated as empty.
 */
package com.midelor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public final class SpinnerItemAdapter extends BaseAdapter {
    /**
     * Row layout inflated for every new row; its root must be a ViewGroup that contains the title
     * TextView.
     */
    static final int itemLayoutId = LayoutResIds.spinnerItem;
    private LayoutInflater inflater;
    private ArrayList items;

    public SpinnerItemAdapter(Context context, ArrayList items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public final int getCount() {
        // With a null list the count is 0, so the list never asks for rows, and the null returns
        // below are never reached through it.
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        // The list is cast to SpinnerItem, so any other element type fails here; the int id is
        // widened to long.
        return items != null ? ((SpinnerItem) items.get(position)).id : 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is passed. Otherwise it inflates with attachToRoot false, so
        // that the list itself attaches the row.
        ViewGroup itemView = (ViewGroup) (convertView == null ? inflater.inflate(itemLayoutId, parent, false) : convertView);
        SpinnerItem item = (SpinnerItem) getItem(position);
        TextView titleView = (TextView) itemView.findViewById(ViewResIds.itemTitle);
        // findViewById returns null if the row lacks a view with ViewResIds.itemTitle, so the
        // layout must provide one.
        titleView.setText(item.title);
        return itemView;
    }
}

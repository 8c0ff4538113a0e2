/*
 * Holds a row's root ViewGroup so the adapter can find the header and the cell list inside it.
 */
package com.soldetra.widget;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

final class WidgetViewHolder extends RecyclerView.ViewHolder {
        ViewGroup container;

        public WidgetViewHolder(ViewGroup v) {
            super(v);
            this.container = v;
        }
    }

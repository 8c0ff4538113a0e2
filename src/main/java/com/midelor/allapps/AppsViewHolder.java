/*
 * View holder for every adapter row; its public itemView holds the same view as the superclass's.
 */
package com.midelor.allapps;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class AppsViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    public AppsViewHolder(final View view) {
        super(view);
        itemView = view;
    }
}

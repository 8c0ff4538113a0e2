/*
 * Handles a row click in the spinner popup. It records the row position on the popup's owning
 * spinner, passes the adapter's item at that row to the owner's selection listener, then closes
 * the popup.
 */
package com.midelor;

import android.view.View;
import android.widget.AdapterView;

final class SimpleSpinnerItemClickListener implements AdapterView.OnItemClickListener {
    final SimpleSpinnerPopup popup;
    final SimpleSpinner spinner;

    SimpleSpinnerItemClickListener(SimpleSpinnerPopup popup, SimpleSpinner spinner) {
        this.popup = popup;
        this.spinner = spinner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        popup.owner.setSelectedPosition(position);
        // Notification needs both a listener and an adapter; the item is cast to SpinnerItem, so
        // the adapter must hold only those.
        if (popup.owner.onItemSelectedListener != null && popup.owner.adapter != null) {
            SpinnerItem item = (SpinnerItem) popup.owner.adapter.getItem(position);
            popup.owner.onItemSelectedListener.onItemSelected(item);
        }
        // Dismissal runs even when no listener was notified.
        popup.dismiss();
    }
}

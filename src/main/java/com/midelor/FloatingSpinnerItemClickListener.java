/*
 * Handles a tap in the spinner's popup list: selects that position on the spinner, reports the
 * adapter's item as a SpinnerItem when a listener and an adapter are both set, then closes the
 * popup.
 */
package com.midelor;

import android.view.View;
import android.widget.AdapterView;

final class FloatingSpinnerItemClickListener implements AdapterView.OnItemClickListener {

		final FloatingSpinnerPopup popup;
		final FloatingSpinner spinner;

		FloatingSpinnerItemClickListener(FloatingSpinnerPopup popup, FloatingSpinner spinner) {
			this.popup = popup;
			this.spinner = spinner;
		}

		@Override
		public final void onItemClick(AdapterView parent, View view, int position, long id) {

			popup.spinner.setSelection(position);

			if(popup.spinner.itemSelectedListener != null && popup.spinner.adapter != null) {
				popup.spinner.itemSelectedListener.onFloatingItemSelected((SpinnerItem) popup.spinner.adapter.getItem(position));
			}

			popup.dismiss();
		}
	}

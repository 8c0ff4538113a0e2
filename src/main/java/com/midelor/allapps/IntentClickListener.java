/*
 * Click handler for the header row. It launches the adapter's current headerIntent through
 * startActivitySafely, and does nothing when the adapter's context is not an IntentLauncher.
 */
package com.midelor.allapps;

import android.view.View;

import com.midelor.IntentLauncher;

final class IntentClickListener implements View.OnClickListener {

	final AppsAdapter adapter;

	IntentClickListener(final AppsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View v) {
		// Intent onClick handler
		if (adapter.context instanceof IntentLauncher) {
			((IntentLauncher) adapter.context).startActivitySafely(v, adapter.headerIntent,
					null);
		}
	}
}

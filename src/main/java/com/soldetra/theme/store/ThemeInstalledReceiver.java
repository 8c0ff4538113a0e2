/*
 * Refreshes the installed-themes view on every broadcast it gets, without reading the intent; its
 * registration decides which broadcasts arrive.
 */
package com.soldetra.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ThemeInstalledReceiver extends BroadcastReceiver {
	final ThemeInstalledView installedView;
	
	ThemeInstalledReceiver(ThemeInstalledView installedView) {
		this.installedView = installedView;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		this.installedView.refresh();
	}
}

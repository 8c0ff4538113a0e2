/*
 * Handler tied to an installed-themes view; handleMessage only defers to the base Handler, adding
 * no message handling.
 */
package com.soldetra.theme.store;

import android.os.Handler;
import android.os.Message;

final class ThemeInstalledHandler extends Handler {
	final ThemeInstalledView installedView;
	
	ThemeInstalledHandler(ThemeInstalledView installedView) {
		this.installedView = installedView;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
	}

}

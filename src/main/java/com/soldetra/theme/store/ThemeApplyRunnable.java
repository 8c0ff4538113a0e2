/*
 * Applies the theme at a stored position of the installed view. While loadPackageWallpaper reports
 * true, it sets skipWallpaper and reposts itself every 500 ms. Once that reports false, it sends
 * the apply broadcast and settings when the theme differs from the current one, moves the badge to
 * the new theme and dismisses the progress.
 */
package com.soldetra.theme.store;

import android.content.Intent;

import com.soldetra.theme.store.model.ThemeItem;

final class ThemeApplyRunnable implements Runnable {
	final ThemeInstalledView installedView;
	final int position;
	
	ThemeApplyRunnable(ThemeInstalledView installedView, int position) {
		this.installedView = installedView;
		this.position = position;
	}
	
	@Override
	public final void run() {
		ThemeItem item = (ThemeItem) this.installedView.themes.get(position);
		
		if (this.installedView.loadPackageWallpaper(item.packageName)) {
			this.installedView.skipWallpaper = true;
			this.installedView.handler.postDelayed(this, 500);
		} else {
			this.installedView.skipWallpaper = false;
			
			try {
				if (this.installedView.currentTheme != null) {
					boolean changed = false;
					
					if (this.installedView.currentTheme.equals(item.packageName)) {
						changed = false;
					} else {
						changed = true;
					}
					
					if (changed) {
						Intent intent = new Intent("com.soldetra.ACTION_APPLY_THEME");
						this.installedView.context.sendBroadcast(intent);

						installedView.applyThemeSettings(item, "");
					} 
					
					// A current theme with no recorded position falls back to position 1 when its
					// badge is cleared.
					Integer prevPos = (Integer) this.installedView.positionByPackage.get(this.installedView.currentTheme);
					int prevPosition = (prevPos != null) ? prevPos : 1;
					((ThemeItem) this.installedView.themes.get(prevPosition)).showBadge = false;
					this.installedView.currentTheme = item.packageName;
					item.showBadge = true;
				}
			} catch (Exception e) {
				
			}
			
			this.installedView.dismissProgress();
		}
	}
}

/*
 * Handles a tap in a theme's action dialog by reading the tapped row's label and comparing it,
 * ignoring case, with the localized apply, share, rate and uninstall strings, then acting on the
 * theme at the stored position of the installed view. Uninstall either removes the theme app or,
 * for a theme that exists only as files, deletes its folder and zip, refreshes the list and
 * broadcasts ThemeOnlineView.uninstalledAction. The dialog is dismissed after every tap, whatever
 * the label.
 */
package com.soldetra.theme.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.soldetra.R;
import com.soldetra.dialog.ActionDialog;
import com.soldetra.theme.store.model.ThemeItem;
import com.soldetra.util.AppUtils;
import com.soldetra.util.StorageUtils;

import java.io.File;

final class ThemeActionClickListener implements AdapterView.OnItemClickListener {
	final ThemeInstalledView installedView;
	final int position;
	final String packageName;
	final String themeName;
	final ActionDialog dialog;

	ThemeActionClickListener(ThemeInstalledView installedView, int position, String themeName, String packageName, ActionDialog dialog) {
		this.installedView = installedView;
		this.position = position;
		this.themeName = themeName;
		this.packageName = packageName;
		this.dialog = dialog;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int actionPosition, long id) {
		// The tag holds the localized action label, set by ThemeActionAdapter.
		String action = view.getTag().toString();
		
		if (action.equalsIgnoreCase(installedView.context.getString(R.string.theme_apply))) {
			this.installedView.applyThemeAt(position);
		}
		
		if (action.equalsIgnoreCase(installedView.context.getString(R.string.share))) {
			AppUtils.shareText(installedView.context, themeName, packageName);
		}
		
		if (action.equalsIgnoreCase(installedView.context.getString(R.string.theme_rate))) {
			AppUtils.openAppStore(installedView.context, packageName);
		}

		if (action.equalsIgnoreCase(installedView.context.getString(R.string.theme_uninstall))) {
			// If the theme being removed is the one in use, the theme at position 1 is applied
			// first.
			if (TextUtils.equals(this.installedView.currentTheme, packageName)) {
				this.installedView.applyThemeAt(1);
			}
			
			if (AppUtils.isPackageInstalled(installedView.context, packageName)) {
				AppUtils.uninstallPackage(installedView.context, packageName);
			} else {
				// A theme with no installed package is handled as files: unless its package name
				// is native, androidL or at most 22 characters long, the folder is that name
				// without its first 22 characters, next to a zip of the same name.
				String themePackage = ((ThemeItem) this.installedView.themes.get(position)).packageName;

				if (!TextUtils.equals("native", themePackage) && !TextUtils.equals("androidL", themePackage)
						&& themePackage.length() > 22) {
					themePackage = themePackage.substring(22);
					File targetFile = new File(((ThemeItem) this.installedView.themes.get(position)).themeDir + themePackage);
					File targetZip = new File(((ThemeItem) this.installedView.themes.get(position)).themeDir + themePackage + ".zip");
					
					// Nothing is deleted, refreshed or broadcast unless both the folder and its
					// zip exist.
					if (targetFile.exists() && targetZip.exists()) {
						StorageUtils.deleteRecursively(targetFile.getPath());
						StorageUtils.deleteRecursively(targetZip.getPath());
						
						this.installedView.refresh();
						
						Intent intent = new Intent();
						intent.setAction(ThemeOnlineView.uninstalledAction);
						installedView.context.sendBroadcast(intent);
					}
				}
			}
		}
		
		dialog.dismiss();
	}
}

/*
 * Resolves the four icon column indexes once, in the constructor, so loadIcon can then be called
 * for each row of the same cursor. getColumnIndexOrThrow throws when any of the columns is
 * missing. loadIcon branches on the type column, updates the given ShortcutInfo, and returns the
 * icon.
 */
package com.soldetra.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.soldetra.DeviceCheck;
import com.soldetra.ShortcutInfo;

public final class IconColumns {
	public final int typeColumn;
	public final int iconColumn;
	public final int packageColumn;
	public final int resourceColumn;

	public IconColumns(Cursor cursor) {
		typeColumn = cursor.getColumnIndexOrThrow("iconType");
		iconColumn = cursor.getColumnIndexOrThrow("icon");
		packageColumn = cursor.getColumnIndexOrThrow("iconPackage");
		resourceColumn = cursor.getColumnIndexOrThrow("iconResource");
	}

	public final Bitmap loadIcon(Cursor cursor, ShortcutInfo workspaceItem, Context context) {

		Bitmap icon = null;
		switch (cursor.getInt(typeColumn)) {
			case 0 : { // icon from a package resource
				String packageName = cursor.getString(packageColumn);
				String resourceName = cursor.getString(resourceColumn);
				// The resource is recorded when either name is non-empty, even if loading it then
				// fails.
				if (!TextUtils.isEmpty(packageName) || !TextUtils.isEmpty(resourceName)) {
					workspaceItem.iconResource = new Intent.ShortcutIconResource();
					workspaceItem.iconResource.packageName = packageName;
					workspaceItem.iconResource.resourceName = resourceName;
					icon = DeviceCheck.loadIconFromResource(packageName, resourceName, context);
				}
				// When the resource gives no icon, or both names are empty, the bitmap stored in
				// the row is tried instead.
				if (icon == null)
					icon = DeviceCheck.loadIconFromCursor(cursor, iconColumn, context);
				break;
			}
			case 1 : { // icon bitmap stored in the row
				icon = DeviceCheck.loadIconFromCursor(cursor, iconColumn, context);
				// customIcon is set only when the stored bitmap decodes. Types other than 0 and 1
				// return null and leave the item untouched.
				workspaceItem.customIcon = icon != null;
				break;
			}
		}
		return icon;
	}
}

package com.soldetra;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;

import com.midelor.DrawableCache;

import java.io.ByteArrayOutputStream;

/**
 * A shortcut on the desktop, in the hotseat or in a folder: a title, an icon and the intent it
 * starts.
 */
public class ShortcutInfo extends ItemInfo {
    public Intent intent;
    /** Where the icon comes from when it is a package resource. */
    public Intent.ShortcutIconResource iconResource;
    /** Whether the icon is the one stored with the shortcut rather than the app's. */
    public boolean customIcon;
    private Bitmap icon;

    public ShortcutInfo() {
        itemType = Favorites.ITEM_TYPE_SHORTCUT;
    }

    /** A shortcut to an installed app. */
    public ShortcutInfo(com.midelor.ItemInfo app) {
        itemType = Favorites.ITEM_TYPE_APPLICATION;
        title = app.title;
        intent = new Intent(app.intent);
        icon = app.iconBitmap;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    /** The shortcut's icon; one not yet known is taken from the app the intent starts. */
    public Bitmap getIcon(DrawableCache iconCache) {
        if (icon == null) {
            icon = iconCache.getIcon(intent);
        }
        return icon;
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put(Favorites.INTENT, intent == null ? null : intent.toUri(0));
        if (customIcon && icon != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
            values.put(Favorites.ICON_TYPE, 1);
            values.put(Favorites.ICON, out.toByteArray());
        } else if (iconResource != null) {
            values.put(Favorites.ICON_TYPE, 0);
            values.put(Favorites.ICON_PACKAGE, iconResource.packageName);
            values.put(Favorites.ICON_RESOURCE, iconResource.resourceName);
        }
    }
}

package com.soldetra;

import android.content.ContentValues;

/**
 * An item on the desktop, in the hotseat or in a folder: where it sits and what it shows.
 */
public class ItemInfo {
    public long id = -1;
    public int itemType;
    /** Favorites.CONTAINER_DESKTOP, CONTAINER_HOTSEAT or the id of the folder holding the item. */
    public int container = -1;
    public int screen = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public CharSequence title;

    /** Writes the item's place and type into a favorites row. */
    void onAddToDatabase(ContentValues values) {
        values.put(Favorites.ITEM_TYPE, itemType);
        values.put(Favorites.CONTAINER, container);
        values.put(Favorites.SCREEN, screen);
        values.put(Favorites.CELLX, cellX);
        values.put(Favorites.CELLY, cellY);
        values.put(Favorites.SPANX, spanX);
        values.put(Favorites.SPANY, spanY);
        values.put(Favorites.TITLE, title == null ? null : title.toString());
    }
}

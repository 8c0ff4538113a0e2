/*
 * Declares the column names of the favorites table and the integer codes stored in its container
 * and itemType columns. Favorites.containerToString turns the two negative container codes into
 * names and prints any other container value as a number.
 */
package com.soldetra;

/**
 * Favorites database interface
 */
interface FavoritesColumns extends LauncherColumns {
    String TITLE = "title";
    String INTENT = "intent";
    String CONTAINER = "container";
    String SCREEN = "screen";
    String CELLX = "cellX";
    String CELLY = "cellY";
    String SPANX = "spanX";
    String SPANY = "spanY";
    String ITEM_TYPE = "itemType";
    String ICON_TYPE = "iconType";
    String ICON = "icon";
    String ICON_PACKAGE = "iconPackage";
    String ICON_RESOURCE = "iconResource";

    int CONTAINER_DESKTOP = -100;
    int CONTAINER_HOTSEAT = -101;

    int ITEM_TYPE_APPLICATION = 0;
    int ITEM_TYPE_SHORTCUT = 1;
    int ITEM_TYPE_FOLDER = 2;
    int ITEM_TYPE_MEMORY_BOOST = 3;
}

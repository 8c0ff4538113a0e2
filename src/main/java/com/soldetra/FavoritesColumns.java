package com.soldetra;

/**
 * Favorites database interface
 */
interface FavoritesColumns extends LauncherColumns {
}

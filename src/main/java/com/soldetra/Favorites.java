package com.soldetra;

import android.net.Uri;

/**
 * Favorites database class
 */
public final class Favorites implements FavoritesColumns {
    /**
     * The content:// style URL for this table
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + LauncherProvider.sAuthorities.authority + "/favorites");

    /**
     * The content:// style URL for the favorite with the given id
     */
    public static Uri getContentUri(long favoriteId) {
        // The id is appended as the last path segment, so 42 gives .../favorites/42.
        return Uri.parse("content://" + LauncherProvider.sAuthorities.authority + "/favorites/" + favoriteId);
    }

    /**
     * @return String representation of the container type
     */
    static final String containerToString(int container) {
        // Only -100 and -101 have names; any other container prints as its number.
        switch (container) {
            case CONTAINER_DESKTOP:
                return "desktop";
            case CONTAINER_HOTSEAT:
                return "hotseat";
            default:
                return String.valueOf(container);
        }
    }
}

/*
 * Plain mutable holder for one favorite row, filled field by field from a cursor in findFavorite.
 */
package com.midelor.favorite;

public final class FavoriteItem {

    public int count;
    public String componentName;
    public int id;
    public int installed;
    public int lastAccess;
    public String packageName;

    public FavoriteItem() {
        super();
    }
}

/*
 * Serves the launcher's SQLite database as a content provider. Query, insert, delete and update
 * each pass the uri through Where: the first path segment picks favorites or workspaceScreens, and
 * a second segment picks a single row by _id. A write notifies observers of the uri only when a
 * row was inserted or changed, and insert answers with the new row's uri. DatabaseHelper creates
 * both tables at version 1 and has no upgrade steps.
 */
package com.soldetra;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Keeps the desktop: the favorites table (every shortcut and folder with its place) and the
 * workspaceScreens table (the desktop pages in their order).
 */
public class LauncherProvider extends ContentProvider {
    static final ProviderInfo sAuthorities = new ProviderInfo();
    static final String DATABASE_NAME = "launcher.db";
    static final String TABLE_FAVORITES = "favorites";
    static final String TABLE_WORKSPACE_SCREENS = "workspaceScreens";
    static final String SCREEN_RANK = "screenRank";

    static {
        // The authority is set once, when the class loads.
        sAuthorities.authority = "com.soldetra.settings";
    }

    private DatabaseHelper openHelper;

    @Override
    public boolean onCreate() {
        openHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Where where = new Where(uri, selection, selectionArgs);
        return openHelper.getReadableDatabase().query(where.table, projection, where.selection, where.args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Where where = new Where(uri, null, null);
        long id = openHelper.getWritableDatabase().insert(where.table, null, values);
        // SQLiteDatabase.insert returns -1 on failure; then nothing is announced and the caller
        // gets null.
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // The answer is the request uri with the id appended: favorites with new id 12 becomes
        // favorites/12, whose last segment callers parse as the id.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Where where = new Where(uri, selection, selectionArgs);
        int count = openHelper.getWritableDatabase().delete(where.table, where.selection, where.args);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Where where = new Where(uri, selection, selectionArgs);
        int count = openHelper.getWritableDatabase().update(where.table, values, where.selection, where.args);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /** The table a uri names, and the row its last segment names, as a selection. */
    private static final class Where {
        final String table;
        final String selection;
        final String[] args;

        Where(Uri uri, String selection, String[] selectionArgs) {
            // Any first segment other than the two table names is rejected with
            // IllegalArgumentException.
            table = uri.getPathSegments().get(0);
            if (!TABLE_FAVORITES.equals(table) && !TABLE_WORKSPACE_SCREENS.equals(table)) {
                throw new IllegalArgumentException("Unknown table: " + uri);
            }
            // A row uri replaces the caller's selection: favorites/12 becomes the selection
            // "_id=?" with the argument "12".
            if (uri.getPathSegments().size() == 2) {
                this.selection = LauncherColumns._ID + "=?";
                this.args = new String[] {uri.getLastPathSegment()};
            } else {
                this.selection = selection;
                this.args = selectionArgs;
            }
        }
    }

    private static final class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Database version 1; the stored version can never be lower, so onUpgrade is not
            // reached.
            super(context, DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The spans default to 1, so a row inserted without spans takes up a single cell.
            db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " ("
                    + Favorites._ID + " INTEGER PRIMARY KEY,"
                    + Favorites.TITLE + " TEXT,"
                    + Favorites.INTENT + " TEXT,"
                    + Favorites.CONTAINER + " INTEGER,"
                    + Favorites.SCREEN + " INTEGER,"
                    + Favorites.CELLX + " INTEGER,"
                    + Favorites.CELLY + " INTEGER,"
                    + Favorites.SPANX + " INTEGER NOT NULL DEFAULT 1,"
                    + Favorites.SPANY + " INTEGER NOT NULL DEFAULT 1,"
                    + Favorites.ITEM_TYPE + " INTEGER,"
                    + Favorites.ICON_TYPE + " INTEGER,"
                    + Favorites.ICON + " BLOB,"
                    + Favorites.ICON_PACKAGE + " TEXT,"
                    + Favorites.ICON_RESOURCE + " TEXT)");
            // One row per desktop page; LauncherModel reads them ordered by screenRank.
            db.execSQL("CREATE TABLE " + TABLE_WORKSPACE_SCREENS + " ("
                    + LauncherColumns._ID + " INTEGER PRIMARY KEY,"
                    + SCREEN_RANK + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}

/*
 * Opens the sort_favorite.db database at schema version 1 and defines its single favorite table,
 * which holds one row per component with its package, installed value, launch count and last
 * access time. onCreate builds the table plus an index on componentname, which serves the
 * per-component lookups FavoriteManager runs. onUpgrade drops the table, so every stored count is
 * lost whenever the version rises.
 */
package com.midelor.favorite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class FavoriteDbHelper extends SQLiteOpenHelper {

    final FavoriteManager manager;

    public FavoriteDbHelper(FavoriteManager manager, Context context) {
        super(context, "sort_favorite.db", null, 1);
        this.manager = manager;
    }

    private static void createIndex(SQLiteDatabase db) {
        db.execSQL(String.format(
                "CREATE INDEX IF NOT EXISTS index_component_name on %s (%s);",
                new Object[] { "favorite", "componentname" }));
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        String SQL_CREATE_ENTRIES = "create table if not exists favorite (_id integer not null primary key autoincrement, "
                + "componentname text not null, " + "package text not null, "
                + "installed int not null, " + "count int not null, "
                + "lastAccess int not null " + ");";
        db.execSQL(SQL_CREATE_ENTRIES);
        createIndex(db);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS favorite");
        onCreate(db);
        createIndex(db);
    }
}

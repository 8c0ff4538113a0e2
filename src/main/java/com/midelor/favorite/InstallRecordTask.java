/*
 * Writes an install record for one component on an AsyncTask background thread. The given
 * timestamp goes into the installed column, and the row's count and lastAccess change as for a
 * launch. The row is looked up through the manager's findFavorite, then inserted or updated
 * through its helper, so this task shares that database with every other task. Exceptions are
 * printed and swallowed, so the caller gets no signal of failure.
 */
package com.midelor.favorite;

import android.content.ComponentName;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

final class InstallRecordTask extends AsyncTask {

    final FavoriteManager manager;
    final ComponentName componentName;
    final long timestamp;

    InstallRecordTask(FavoriteManager manager, ComponentName componentName,
            long timestamp) {
        super();
        this.manager = manager;
        this.componentName = componentName;
        this.timestamp = timestamp;
    }

    private Void saveInstall() {
        try {
            SQLiteDatabase db;
            FavoriteItem item = manager.findFavorite(componentName
                    .flattenToString());
            ContentValues values = new ContentValues();
            // A new row starts with count 1; an existing one keeps its package and gets its count
            // raised by one, so an install also counts as a use.
            if (item == null) {
                // insert
                values.put("componentname", componentName.flattenToString());
                values.put("package", componentName.getPackageName());
                values.put("installed", Long.valueOf(timestamp));
                values.put("count", 1);
                values.put("lastAccess", System.currentTimeMillis());
                db = manager.dbHelper.getWritableDatabase();
                db.insert("favorite", null, values);
            } else {
                // update
                int c = item.count + 1;
                values.put("installed", Long.valueOf(timestamp));
                values.put("count", c);
                values.put("lastAccess", System.currentTimeMillis());
                db = manager.dbHelper.getWritableDatabase();
                db.update("favorite", values, "_id=?", new String[] { ""
                        + item.id });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected final Object doInBackground(Object params[]) {
        return saveInstall();
    }
}

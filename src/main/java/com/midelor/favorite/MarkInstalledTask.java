/*
 * Sets a component's installed column to 1 on a background thread, creating the row with count 1
 * when none exists. getFrequentComponents queues this task for pending launches, which moves those
 * components from the frequent query to the installed one.
 */
package com.midelor.favorite;

import android.content.ComponentName;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

final class MarkInstalledTask extends AsyncTask {

    final ComponentName componentName;
    final FavoriteManager manager;

    MarkInstalledTask(FavoriteManager manager, ComponentName componentName) {
        super();
        this.manager = manager;
        this.componentName = componentName;
    }

    private Void saveInstalled() {
        ContentValues values = new ContentValues();
        FavoriteItem item = manager.findFavorite(componentName.flattenToString());
        if (item == null) {
            // insert
            try {
                values.put("componentname", componentName.flattenToString());
                values.put("package", componentName.getPackageName());
                values.put("installed", 1);
                values.put("count", 1);
                values.put("lastAccess", System.currentTimeMillis());
                SQLiteDatabase db = manager.dbHelper.getWritableDatabase();
                db.insert("favorite", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Only a stored value other than 1 triggers an update, and only installed changes; count
        // and lastAccess stay as they were. Example: a row whose installed holds an install
        // timestamp becomes 1, while a row already at 1 gets no write.
        if (item != null && item.installed != 1) {
            values.put("installed", 1);
            try {
                SQLiteDatabase db = manager.dbHelper.getWritableDatabase();
                db.update("favorite", values, "_id=?",
                        new String[] { "" + item.id });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        return saveInstalled();
    }
}

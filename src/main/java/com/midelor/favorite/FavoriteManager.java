/*
 * Records app launches and installs per component and answers ordered component lists for sorting.
 * Launches collect in the in-memory pending list and reach the database in background batches
 * through PendingFlushTask. Installs, removals and installed marks each run as their own AsyncTask
 * against the same FavoriteDbHelper. The list queries merge database rows with the pending list,
 * so launches not yet flushed still count. Each task reads and writes this manager's pending list
 * and helper directly, so they all share the one instance handed out by getInstance.
 */
package com.midelor.favorite;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteManager {

    /**
     * A flush starts once the pending list grows past this size, that is on the eleventh unflushed
     * launch.
     */
    private static final int MAX_PENDING = 10;
    private static FavoriteManager instance;
    /**
     * Application context; getInstance compares it to decide whether the cached instance can be
     * reused.
     */
    private Context context;
    public boolean flushed = false; // set once pending launches were written to
                                    // the DB
    FavoriteDbHelper dbHelper;
    List pending; // launched components, saved to the db in batches
    private int pendingCount;

    private FavoriteManager(Context appContext) {
        super();
        pendingCount = 0;
        pending = new ArrayList();
        context = appContext;
        dbHelper = new FavoriteDbHelper(this, context);
    }

    public static FavoriteManager getInstance(Context context) {
        // Holds the application context, so the singleton does not keep an activity alive; another
        // application context gets a manager of its own, as LauncherAppState does.
        if (instance == null || instance.context != context.getApplicationContext())
            instance = new FavoriteManager(context.getApplicationContext());
        return instance;
    }

    /*
     * insert the component or increase its launch count
     */
    boolean saveFavorite(String componentName, String packageName) {
        boolean result = true;
        try {
            // Looking the row up by component name decides between insert and update, so repeated
            // launches of one component update one row rather than adding more.
            FavoriteItem item = findFavorite(componentName);
            SQLiteDatabase db;
            ContentValues values = new ContentValues();
            if (item == null) {
                // insert new one
                values.put("componentname", componentName);
                values.put("package", packageName);
                values.put("installed", 1);
                // A first launch starts the count at 1 and marks the component installed.
                values.put("count", 1);
                values.put("lastAccess", System.currentTimeMillis());
                db = dbHelper.getWritableDatabase();
                if (db.insert("favorite", null, values) == -1) {
                    result = false;
                }
            } else {
                // update one
                values.put("count", item.count + 1);
                values.put("lastAccess", System.currentTimeMillis());
                db = dbHelper.getWritableDatabase();
                if (db.update("favorite", values, "_id=?",
                        new String[] { "" + item.id }) < 0) {
                    result = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /*
     * delete all rows of the package
     */
    boolean deleteByPackage(String packageName) {
        // Returns true only when at least one row was deleted; no matching rows or an exception
        // both give false.
        boolean result = false;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db.delete("favorite", "package=?",
                    new String[] { packageName }) > 0)
                result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /*
     * find the row of the component, or null
     */
    final FavoriteItem findFavorite(String componentName) {
        // Reads only the first matching row and returns null when the query yields no cursor or no
        // row. Columns are looked up by name, so the query's column order does not matter.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("favorite", null, "componentname=?",
                new String[] { componentName }, null, null, null);
        if (cursor == null)
            return null;
        if (!cursor.moveToFirst()) {
            // The cursor is closed on this path too, since the early return skips the close below.
            cursor.close();
            return null;
        }
        int iComponentName = cursor.getColumnIndex("componentname");
        int iPackage = cursor.getColumnIndex("package");
        int iInstalled = cursor.getColumnIndex("installed");
        int iCount = cursor.getColumnIndex("count");
        int iLastAccess = cursor.getColumnIndex("lastAccess");
        int iID = cursor.getColumnIndex("_id");
        FavoriteItem item = new FavoriteItem();
        item.id = cursor.getInt(iID);
        item.componentName = cursor.getString(iComponentName);
        item.packageName = cursor.getString(iPackage);
        item.count = cursor.getInt(iCount);
        item.installed = cursor.getInt(iInstalled);
        item.lastAccess = cursor.getInt(iLastAccess);
        cursor.close();
        return item;
    }

    // pending launches (newest first) followed by installed components, no duplicates
    public final List getInstalledComponents() {
        // Rows with installed equal to 1 come back newest access first.
        List result = new ArrayList();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cursor = db.query("favorite", new String[] { "componentname" },
                    "installed = ? ", new String[] { "1" }, null, null,
                    "lastAccess DESC");
            int iComponentName = cursor.getColumnIndex("componentname");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String componentName = cursor.getString(iComponentName);
                    result.add(componentName);
                }
                while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A failed query only loses the stored part; the pending entries are still returned.
            e.printStackTrace();
        } finally {
            try {
                // Closing is guarded because cursor stays null when the query itself throws.
                cursor.close();
            } catch (Exception e) {
            }
        }
        ArrayList ret = new ArrayList();
        // Pending entries are walked from the end so the latest launch leads; the database rows
        // follow.
        if (pending.size() > 0) {
            for (int i = pending.size() - 1; i >= 0; i--)
                ret.add(((ComponentName) pending.get(i)).flattenToString());
        }
        ret.addAll(result);
        // Deduplication keeps the first occurrence, so a component both pending and stored sits at
        // its pending position. Example: pending [A, B] and stored [B, C] give [B, A, B, C], then
        // [B, A, C].
        ArrayList addRet = new ArrayList();
        for (int i = 0; i < ret.size(); i++) {
            String name = (String) ret.get(i);
            if (!addRet.contains(name)) {
                addRet.add(name);
            }
        }
        return addRet;
    }

    /*
     * record an app launch; pending launches are flushed to the db in batches
     */
    public final void recordLaunch(ComponentName componentName) {
        // Each launch is appended, so the end of the list holds the newest; the list queries rely
        // on that order.
        pendingCount++;
        pending.add(componentName);
        // PendingFlushTask takes and clears the list as it starts, so the next launches begin a
        // new batch.
        if (pending.size() > MAX_PENDING) {
            new PendingFlushTask(this).execute(new Void[0]);
        }
    }

    /*
     * store the timestamp in the installed column of the component
     */
    public final void recordInstall(ComponentName componentName, long timestamp) {
        // The write runs off the calling thread. Since the timestamp goes into installed, a value
        // above 100 makes the component show up in getFrequentComponents and not in
        // getInstalledComponents.
        new InstallRecordTask(this, componentName, timestamp)
                .execute(new Void[0]);
    }

    /*
     * remove the package from the db and from the pending launches
     */
    public final void removePackage(String packageName) {
        (new PackageRemoveTask(this, packageName)).execute(new Void[0]);
    }

    /*
     * components whose installed value is above 100, minus pending launches
     */
    public final List getFrequentComponents() {
        // Selects rows whose installed value exceeds 100, newest access first.
        List stored = new ArrayList();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cursor = db.query("favorite", new String[] { "componentname" },
                    "installed > ? ", new String[] { "100" }, null, null,
                    "lastAccess DESC");
            int iComponentName = cursor.getColumnIndex("componentname");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String componentName = cursor.getString(iComponentName);
                    stored.add(componentName);
                }
                while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
            }
        }
        ArrayList ret = new ArrayList();
        ret.addAll(stored);
        // A pending launch removes one occurrence of its component from the result and queues
        // markInstalled for it, which sets installed to 1. Example: stored [X, Y, Z] with Y
        // pending gives [X, Z], and Y moves to the installed-equals-1 set once that task runs.
        if (pending.size() > 0) {
            for (int i = pending.size() - 1; i >= 0; i--) {
                if (ret.remove(((ComponentName) pending.get(i))
                        .flattenToString())) {
                    markInstalled((ComponentName) pending.get(i));
                }
            }
        }
        // Duplicates are dropped keeping first positions, as in getInstalledComponents.
        ArrayList addRet = new ArrayList();
        for (int i = 0; i < ret.size(); i++) {
            String name = (String) ret.get(i);
            if (!addRet.contains(name)) {
                addRet.add(name);
            }
        }
        return addRet;
    }

    /*
     * mark the component as installed
     */
    public final void markInstalled(ComponentName componentName) {
        (new MarkInstalledTask(this, componentName)).execute(new Void[0]);
    }
}

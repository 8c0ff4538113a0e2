/*
 * Writes one batch of pending launches to the database. onPreExecute runs on the thread that calls
 * execute and copies and clears the manager's list; doInBackground then saves each copied launch
 * through saveFavorite.
 */
package com.midelor.favorite;

import android.content.ComponentName;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class PendingFlushTask extends AsyncTask {

    List pending;
    final FavoriteManager manager;

    PendingFlushTask(FavoriteManager manager) {
        super();
        this.manager = manager;
    }

    protected final Object doInBackground(Object params[]) {
        for (Iterator iterator = pending.iterator(); iterator.hasNext();) {
            ComponentName cn = (ComponentName) iterator.next();
            manager.saveFavorite(cn.flattenToString(), cn.getPackageName());
        }

        // Set after each batch, even when saveFavorite reported failures.
        manager.flushed = true;
        return null;
    }

    protected final void onPreExecute() {
        pending = new ArrayList(manager.pending);
        manager.pending.clear();
    }
}

/*
 * Removes a package on a background thread: its database rows go through deleteByPackage, then
 * each pending launch of that package is dropped so a later flush cannot recreate rows for it.
 */
package com.midelor.favorite;

import android.content.ComponentName;
import android.os.AsyncTask;

import java.util.Iterator;

final class PackageRemoveTask extends AsyncTask {

    final String packageName;
    final FavoriteManager manager;

    PackageRemoveTask(FavoriteManager manager, String packageName) {
        super();
        this.manager = manager;
        this.packageName = packageName;
    }

    protected final Object doInBackground(Object params[]) {
        manager.deleteByPackage(packageName);

        if (manager.pending != null && manager.pending.size() != 0) {
            for (Iterator itr = manager.pending.iterator(); itr.hasNext();) {
                if (((ComponentName) itr.next()).getPackageName().equals(
                        packageName)) {
                    // Removing through the iterator keeps the walk valid while entries disappear.
                    itr.remove();
                }
            }
        }
        return null;

    }
}

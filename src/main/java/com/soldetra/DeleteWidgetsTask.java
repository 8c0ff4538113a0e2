/*
 * Releases a batch of app widget ids from the host off the main thread. It is an AsyncTask whose
 * doInBackground ignores its parameters and returns null.
 */
package com.soldetra;

import android.appwidget.AppWidgetHost;
import android.os.AsyncTask;

import java.util.List;

final class DeleteWidgetsTask extends AsyncTask {
    final AppWidgetHost appWidgetHost;
    final List widgetIds;

    DeleteWidgetsTask(List widgetIds, AppWidgetHost appWidgetHost) {
        this.widgetIds = widgetIds;
        this.appWidgetHost = appWidgetHost;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object doInBackground(Object[] params) {
        // Every element must be an Integer; each one is unboxed, so a null id throws.
        for (Integer id : (List<Integer>) this.widgetIds) {
            this.appWidgetHost.deleteAppWidgetId(id);
        }
        return null;
    }
}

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
        Void voidResult = null;
        for (Integer intValue : (List<Integer>) this.widgetIds) {
            int id = intValue;
            this.appWidgetHost.deleteAppWidgetId(id);
            new StringBuilder("Widget no longer present, appWidgetId=").append(id);
        }
        return voidResult;
    }
}

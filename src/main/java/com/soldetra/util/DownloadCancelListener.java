/*
 * Cancels its download task, with interruption, when the progress dialog that
 * DownloadTask.onPreExecute attaches it to is cancelled.
 */
package com.soldetra.util;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnCancelListener
{
    final DownloadTask task;

    DownloadCancelListener (final DownloadTask task)
    {
        this.task = task;
    }

    @Override
    public final void onCancel (final DialogInterface dialog)
    {
        task.cancel (true);
    }
}

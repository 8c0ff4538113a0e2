/*
 * Cancels its extraction task, with interruption, when the progress dialog that
 * ZipExtractTask.onPreExecute attaches it to is cancelled.
 */
package com.soldetra.util;

import android.content.DialogInterface;

final class ExtractCancelListener implements DialogInterface.OnCancelListener
{
    final ZipExtractTask task;

    ExtractCancelListener (final ZipExtractTask task)
    {
        this.task = task;
    }

    @Override
    public final void onCancel (final DialogInterface dialog)
    {
        task.cancel (true);
    }
}

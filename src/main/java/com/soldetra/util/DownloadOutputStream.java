/*
 * A file stream that, after each completed write, adds the byte count to the task's running total
 * and publishes it. DownloadTask.onProgressUpdate reads a one-element array as bytes and divides
 * by 1024 for the KB dialog.
 */
package com.soldetra.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class DownloadOutputStream extends FileOutputStream
{
    final DownloadTask task;

    public DownloadOutputStream (final DownloadTask task,
            final File file) throws FileNotFoundException
    {
        super (file);
        this.task = task;
    }

    @Override
    public final void write (byte[] buffer, int byteOffset, int byteCount)
            throws IOException
    {
        super.write (buffer, byteOffset, byteCount);

        task.bytesDownloaded += byteCount;
        task.reportProgress (new Integer[] { task.bytesDownloaded });
    }
}

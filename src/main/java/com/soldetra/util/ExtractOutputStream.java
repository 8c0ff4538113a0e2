/*
 * A file stream that adds each written byte count to the task's bytesWritten and publishes the
 * total. The counter lives on the task, so it keeps growing across entries toward the total
 * uncompressed size set as the dialog maximum.
 */
package com.soldetra.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class ExtractOutputStream extends FileOutputStream
{
    final ZipExtractTask task;

    public ExtractOutputStream (final ZipExtractTask task,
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

        task.bytesWritten += byteCount;
        task.reportProgress (new Integer[] { task.bytesWritten });
    }
}

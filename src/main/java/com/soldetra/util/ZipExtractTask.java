package com.soldetra.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.soldetra.R;
import com.soldetra.theme.store.ThemeInstalledView;
import com.soldetra.theme.store.ThemeOnlineView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Extracts an archive on a background thread, showing byte progress, then, unless it failed,
 * broadcasts the theme actions. Directory entries and entries resolving outside the target are
 * skipped.
 */
public final class ZipExtractTask extends AsyncTask
{

    /** The archive to extract. */
    private File zipFile;

    /** Where to write to. */
    private File targetDirectory;

    /** Our progress dialog. */
    private ProgressDialog progressDialog;

    private String logTag = "ZipExtractorTaskUtil";

    private Context context;

    /**
     * The target directory is created on the calling thread, and a failure is only logged. A null
     * context means no progress dialog, broadcast or toast.
     */
    public ZipExtractTask(String zipPath, String targetPath, Context context)
    {

        this.zipFile = new File(zipPath);
        this.targetDirectory = new File(targetPath);

        if (!this.targetDirectory.exists())
        {
            if (!this.targetDirectory.mkdirs())
            {
                Log.e(logTag, "Failed to make directories:" + targetDirectory.getAbsolutePath());
            }
        }

        if (context != null)
        {
            this.progressDialog = new ProgressDialog(context);
        } else
        {
            this.progressDialog = null;
        }
        this.context = context;
    }

    /**
     * <p>
     * This method will dismiss the progress dialog and, unless the extraction failed (-1),
     * announce the installed theme.
     * </p>
     */
    @Override
    protected final void onPostExecute(Object result) {
        if ((this.progressDialog != null) && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        if (!this.isCancelled() && (Long) result >= 0 && this.context != null) {
            Intent intent = new Intent();
            intent.setAction(ThemeOnlineView.uninstalledAction);
            context.sendBroadcast(intent);

            Intent intent1 = new Intent();
            intent1.setAction(ThemeInstalledView.ACTION_INSTALLED_THEME);
            context.sendBroadcast(intent1);
            Toast.makeText(context, context.getResources().getString(R.string.theme_install_success), 2000).show();
        }
    }

    /**
     * <p>
     * This method will show the progress dialog, with a reference to the task.
     * </p>
     */
    @Override
    protected final void onPreExecute()
    {

        if (this.progressDialog != null)
        {
            this.progressDialog.setTitle("Extracting");
            this.progressDialog.setMessage(this.zipFile.getName());
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Cancelling the dialog cancels the task.
            this.progressDialog.setOnCancelListener(new ExtractCancelListener(this));
            try
            {
                this.progressDialog.show();
            } catch (Exception e )
            {
                e.printStackTrace();
            }
        }

    }

    /**
     * <p>
     * Update the display. If it's the first call to this method then set the
     * progress bar up.
     * </p>
     */
    @Override
    protected final void onProgressUpdate(Object[] vals) {
        // Two values mean {0, total bytes}, which sets the maximum. A single value is the running
        // byte count.
        Integer[] values = (Integer[]) vals;
        if (this.progressDialog != null) {
            if (values.length > 1) {
                int max = values[1].intValue();
                this.progressDialog.setMax(max);
            } else {
                this.progressDialog.setProgress(values[0].intValue());
            }
        }
    }

    @Override
    protected final Object doInBackground(final Object[] params)
    {
        return extractZip();
    }

    /**
     * Lets the output stream publish progress on behalf of this task.
     */
    final void reportProgress(Integer[] values)
    {
        publishProgress(values);
    }

    /** The buffer size to use. */
    private static final int BUFFER_SIZE = 0x2000;

    /**
     * Running total across all entries. ExtractOutputStream adds to it on the worker thread.
     */
    int bytesWritten = 0;

    /**
     * <p>
     * Extracts the Zip
     * </p>
     *
     * @return the number of bytes extracted, or -1 when the archive or an entry fails.
     */
    private long extractZip() {
        // Returns -1 after any I/O error. An error ends the loop and leaves files already written
        // in place.
        ZipFile zipFile = null;
        long size = 0;

        try {
            zipFile = new ZipFile(this.zipFile);

            long totalSize = totalUncompressedSize(zipFile);
            // The maximum is set from the declared sizes before any entry is written.
            publishProgress(new Integer[] {0, (int)totalSize});

            Enumeration<?> entries = zipFile.entries();

            // The trailing separator stops the prefix test from accepting a sibling such as
            // "target-x".
            String targetPath = this.targetDirectory.getCanonicalPath() + File.separator;

            while(entries.hasMoreElements())
            {
                ZipEntry entry = (ZipEntry) entries.nextElement();

                // Parents are created from file paths instead, so directory entries need no
                // handling.
                if (entry.isDirectory())
                {
                    continue;
                }

                File entryPath = new File(this.targetDirectory, entry.getName ());

                // skip entries that would be written outside the target directory
                if (!entryPath.getCanonicalPath().startsWith(targetPath))
                {
                    continue;
                }

                if (!entryPath.getParentFile().exists())
                {
                	Log.e(logTag, "make=" + entryPath.getParentFile().getAbsolutePath());
                    entryPath.getParentFile().mkdirs();
                }

                InputStream in = zipFile.getInputStream(entry);

                ExtractOutputStream fileOut = new ExtractOutputStream(this,
                        entryPath);

                size += copyStream(in, fileOut);

                fileOut.close();

            }

        } catch (ZipException e) {
            e.printStackTrace();
            size = -1;
        } catch (IOException e) {
            e.printStackTrace();
            size = -1;
        }
        finally
        {
            if (null != zipFile)
            {
                try
                {
                    zipFile.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        return size;
    }

    /**
     * <p>
     * Returns the total uncompressed size of the archive.
     * </p>
     *
     * @param zipFile the archive
     * @return total size in bytes
     */
    private static long totalUncompressedSize (
            final ZipFile zipFile)
    {
        // Entries of unknown size (-1) are left out, so the total can fall below the bytes
        // written.
        final Enumeration<?> entries = zipFile.entries ();
        long size = 0;

        while (entries.hasMoreElements ())
        {
            final ZipEntry entry = (ZipEntry) entries.nextElement ();
            final long entrySize = entry.getSize ();

            if (entrySize >= 0)
            {
                size += entry.getSize ();
            }
        }

        return size;
    }

    /**
     * <p>
     * This method will copy the input stream to the output stream using a
     * specific expand buffer size for reading and writing.
     * </p>
     *
     * @param in Stream to read in.
     * @param out Stream to write to.
     * @return the number of bytes copied
     */
    private static int copyStream(final InputStream in,
                                  final OutputStream out) throws IOException
    {
        // A read or write error is printed and thrown on. Both streams are closed either way,
        // output first so its buffer is flushed.
        byte[] buffer = new byte[BUFFER_SIZE];
        BufferedInputStream bin = new BufferedInputStream (in, BUFFER_SIZE);
        BufferedOutputStream bout = new BufferedOutputStream (out, BUFFER_SIZE);
        int count = 0;
        int read = 0;

        try
        {
            while ((read = bin.read (buffer, 0, BUFFER_SIZE)) != -1)
            {
                bout.write (buffer, 0, read);
                count += read;
            }

            bout.flush ();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            throw e;
        }
        finally
        {
            try
            {
                bout.close ();
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace ();
            }

            try
            {
                bin.close ();
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace ();
            }
        }

        return count;
    }

}

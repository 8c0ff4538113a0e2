package com.soldetra.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.soldetra.settings.LauncherPrefs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads one URL into a file named by its last path segment. Unless the download failed, it then
 * extracts that file into a theme folder named by the text before the first dot. Progress is shown
 * in KB.
 */
public final class DownloadTask extends AsyncTask
{
    /** URL. */
    private URL url;

    /** Where to write file. */
    private File targetFile;

    private final String logTag = "DownLoaderTaskUtil";

    private ProgressDialog progressDialog;

    private DownloadOutputStream outputStream;

    private Context context;

    /**
     * Running byte total, updated by DownloadOutputStream on the worker thread.
     */
    int bytesDownloaded = 0;

    /**
     * A null context means no dialog. targetDir is created, one level only, just when
     * LauncherPrefs.themeDirectory is missing. A malformed URL leaves url and targetFile null, so no
     * dialog shows and the download fails.
     */
    public DownloadTask (final String url, final String targetDir, Context context)
    {
        if (context != null)
        {
            this.progressDialog = new ProgressDialog (context);
            this.context = context;
        }
        else
        {
            this.progressDialog = null;
        }

        File file = new File(LauncherPrefs.themeDirectory);
        if (!file.exists())
        {
            File outDir = new File(targetDir);
            outDir.mkdir();
        }

        try
        {
            this.url = new URL(url);
            // For example, a path of /files/blue.zip names the file blue.zip.
            String fileName = new File (this.url.getFile ()).getName ();
            this.targetFile = new File (targetDir, fileName);
            new StringBuilder ().append ("out=").append (targetDir).append(", name=")
                    .append(fileName).append (",mUrl.getFile()=")
                    .append (this.url.getFile ());
        }
        catch (Exception e)
        {
            e.printStackTrace ();
        }
    }

    /**
     * Lets the output stream publish progress on behalf of this task.
     */
    final void reportProgress (Integer[] values)
    {
        publishProgress (values);
    }

    /**
     * <p>
     * This method will copy the input stream to the output stream using a
     * specific expand buffer size for reading and writing.
     * </p>
     *
     * @param in Stream to read in.
     * @param out Stream to write to.
     * @return the number of bytes copied, or -1 when reading or writing fails
     */
    private static int copyStream (final InputStream in,
                                   final OutputStream out)
    {
        final byte[] buffer = new byte[8192];
        final BufferedInputStream bin = new BufferedInputStream (in, 8192);
        final BufferedOutputStream bout = new BufferedOutputStream (out, 8192);
        int count = 0;
        int read = 0;

        try
        {
            while ((read = bin.read (buffer, 0, 8192)) != -1)
            {
                bout.write (buffer, 0, read);
                count += read;
            }

            bout.flush ();
        }
        catch (Exception e)
        {
            e.printStackTrace ();
            count = -1;
        }
        finally
        {
            try
            {
                bout.close ();
                bin.close ();
            }
            catch (Exception e)
            {
                e.printStackTrace ();
            }
        }

        return count;
    }

    /**
     * <p>
     * Downloads the file at the URL.
     * </p>
     *
     * @return the number of bytes downloaded, or -1 when the download failed
     */
    private Long download ()
    {
        // An existing target file returns 0 without writing, so it is neither resumed nor
        // replaced. A failed or short download returns -1 and leaves no file.
        long size = -1;

        try
        {
            URLConnection connection = url.openConnection ();
            if (connection == null)
            {
                return size;
            }

            if (targetFile == null)
            {
                return size;
            }

            // -1 when the server sends no length.
            int fileSize = connection.getContentLength();

            if (targetFile.exists())
            {
                new StringBuilder().append("file ").append(targetFile.getName())
                        .append(" already exits!!");

                return 0L;
            }
            // Throws for an HTTP error before the file is created.
            InputStream in = connection.getInputStream();
            outputStream = new DownloadOutputStream (DownloadTask.this,
                    targetFile);

            // The maximum is in KB, for example 5,242,880 bytes gives 5120. No length stays -1.
            publishProgress (new Integer[] {0, fileSize == -1 ? -1 : fileSize/1024});
            size = copyStream (in, outputStream);

            // A failed copy or a length mismatch deletes the file and returns -1.
            if (size == -1 || (size != fileSize) && (fileSize != -1))
            {
                Log.e(logTag, "Download incomplete bytesCopied="
                       + size + ", length" + fileSize);
                targetFile.delete ();
                size = -1;
            }

            outputStream.close ();

        }
        catch (Exception e)
        {
            e.printStackTrace ();
        }

        return size;
    }

    /**
     * <p>
     * This method runs on a background thread. The size of the file is unknown
     * until the connection is made.
     * </p>
     */
    @Override
    protected final Object doInBackground (final Object[] params)
    {
        return download ();
    }

    /**
     * <p>
     * This method will dismiss the progress dialog and, unless the download failed (-1), start
     * extracting it.
     * </p>
     */
    @Override
    protected final void onPostExecute (final Object result)
    {
        if ((this.progressDialog != null) && this.progressDialog.isShowing ())
        {
            this.progressDialog.dismiss ();
        }
        // For example, blue.zip extracts to themeDirectory + "blue/". THREAD_POOL_EXECUTOR lets
        // extraction run without waiting behind serial tasks.
        if (!isCancelled() && (Long) result >= 0) {
                // extract the downloaded archive into the theme directory
                String parts[] = targetFile.getName().split("\\.");
                String targetDest = null;
                if (parts[0] != null) {
                    targetDest = LauncherPrefs.themeDirectory + parts[0] + '/';
                }
                ZipExtractTask task = new ZipExtractTask(targetFile.getPath(), targetDest, context);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * <p>
     * This method will show the progress dialog, with a reference to the task.
     * </p>
     */
    @Override
    protected final void onPreExecute ()
    {
        if (this.progressDialog != null && this.targetFile != null)
        {
            progressDialog.setTitle ("Downloading...");
            progressDialog.setMessage (this.targetFile.getName ());
            // The counters shown are KB, matching the maximum and progress divided by 1024.
            progressDialog.setProgressNumberFormat("%1d KB/%2d KB");
            progressDialog.setProgressStyle (ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setOnCancelListener (new DownloadCancelListener (this));
            try
            {
                progressDialog.show ();
            } catch (Exception e )
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected final void onProgressUpdate(final Object[] vals)
    {
        // Two values are {0, max in KB}. A single value is the running byte count, converted to KB
        // here.
        Integer[] values = (Integer[]) vals;
        if (this.progressDialog != null)
        {
            if (values.length > 1)
            {
                int max = values[1];

                if (max == -1)
                {
                    this.progressDialog.setIndeterminate (true);
                }
                else
                {
                    this.progressDialog.setMax (max);
                }
            }
            else
            {
                this.progressDialog.setProgress (values[0] / 1024);
            }
        }
    }
}

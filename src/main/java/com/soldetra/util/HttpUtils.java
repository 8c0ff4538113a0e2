/*
 * Builds a GET URL by appending each bundle entry as a query parameter, then reads the whole
 * response into memory and decodes it as UTF-8. Any status other than 200 becomes an IOException,
 * and the finally block disconnects on success and failure alike.
 */
package com.soldetra.util;

import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP requests.
 */
public final class HttpUtils {
    private HttpUtils() {
    }

    /** GETs the URL with the bundle's entries as query parameters and returns the body as UTF-8. */
    public static String request(String url, Bundle params) throws IOException {
        Uri.Builder uri = Uri.parse(url).buildUpon();
        for (String key : params.keySet()) {
            // String.valueOf turns a null value into the text null.
            uri.appendQueryParameter(key, String.valueOf(params.get(key)));
        }
        HttpURLConnection con = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
        try {
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + con.getResponseCode() + " for " + url);
            }
            InputStream in = con.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Only the n bytes each read fills are copied; -1 marks the end of the body.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            con.disconnect();
        }
    }
}

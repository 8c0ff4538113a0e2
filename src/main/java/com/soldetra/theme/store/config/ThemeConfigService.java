/*
 * Background service that downloads the theme catalogue from the configured server and stores it
 * on external storage. requestThemeConfig starts the service with the last saved catalogue
 * version. onHandleIntent fetches the JSON, compares its config_version with that saved version,
 * and on a newer version or a missing file it saves the version, sets the "new theme" flag, writes
 * the file and downloads every theme's preview icon. This runs twice, once into theme_config and
 * once into theme_config_new. readThemeConfig lets other code read the latter back.
 */
package com.soldetra.theme.store.config;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.soldetra.R;
import com.soldetra.util.HttpUtils;
import com.soldetra.util.StorageUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeConfigService extends IntentService {

    public ThemeConfigService() {
        super("ThemeConfigService");
    }

    /**
     * Downloads a theme icon into the icon folder under the package's name and returns the decoded
     * bitmap. It returns null if the file already exists, if the name escapes the folder, or if
     * the download fails.
     */
    private static Bitmap downloadIcon(String iconUrl, String packageName) {
        Bitmap bitmap = null;
        HttpURLConnection con = null;
        OutputStream os = null;
        InputStream is = null;
        File created = null;
        try {
            File iconDir = new File(getThemeDirectory() + "icon/");
            File file = new File(iconDir, packageName);
            // Comparing canonical paths rejects names such as "../x" or absolute paths that would
            // resolve outside the icon folder.
            if (!file.getCanonicalPath().startsWith(iconDir.getCanonicalPath() + File.separator)) {
                return null;
            }
            // An existing file is treated as already downloaded, so each icon is fetched once.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
                // The empty file is created before the network call, so created tracks that it
                // must be removed if decoding yields no bitmap.
                created = file;
                URL url = new URL(iconUrl);
                con = (HttpURLConnection) url.openConnection();
                con.setDoInput(true);
                con.connect();
                is = con.getInputStream();
                os = new FileOutputStream(file);
                // The downloaded image is re-encoded as PNG at quality 100 rather than being
                // copied byte for byte.
                bitmap = BitmapFactory.decodeStream(is);
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                }
            }
            if (con != null) {
                con.disconnect();
            }
            // A download that failed leaves no empty icon behind, so a later run tries again.
            if (bitmap == null && created != null) {
                created.delete();
            }
        }
        return bitmap;
    }

    /**
     * Returns only the first line of theme_config_new, which is where writeConfigFile's
     * single-string JSON ends up. It returns null for an empty file and throws if the file is
     * absent.
     */
    public static String readThemeConfig() throws IOException {
        String path = getConfigFilePath(1);
        File file = new File(path);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            return reader.readLine();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * Type 0 selects theme_config and type 1 selects theme_config_new, both inside the theme
     * directory.
     */
    private static String getConfigFilePath(int type) {
        String configFileName = null;
        if (type == 0) {
            configFileName = "theme_config";
        } else if (type == 1) {
            configFileName = "theme_config_new";
        }
        return getThemeDirectory() + configFileName;
    }

    /**
     * Sends the stored version along, so the service only rewrites files when the server's version
     * is higher.
     */
    public static void requestThemeConfig(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int version = prefs.getInt("extra_theme_version", 0);
        Intent intent = new Intent(context, ThemeConfigService.class);
        intent.setAction(ACTION_GET_THEME_CONFIG);
        intent.putExtra("extra_theme_version", version);
        context.startService(intent);
    }

    private static void saveThemeVersion(Context context, int version) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Uses commit, so the version is written synchronously on the service's worker thread.
        prefs.edit().putInt("extra_theme_version", version).commit();
    }

    private static void writeConfigFile(String configStr, File configFile) throws IOException {
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(configFile));
            bw.write(configStr);
            bw.flush();
        } finally {
            if (bw != null) {
                bw.close();
            }
        }

    }

    /**
     * All config files and icons live in a hidden .theme folder under the launcher directory that
     * StorageUtils reports.
     */
    private static String getThemeDirectory() {
        return StorageUtils.getMaxLauncherDir() + "/.theme/";
    }

    private static final String ACTION_GET_THEME_CONFIG = "com.soldetra.ACTION_GET_THEME_CONFIG";

    /**
     * Sets THEME_NEW in a multi-process preference file, then broadcasts so that listeners can
     * refresh their theme icons.
     */
    private static void markThemeUpdated(Context context) {
        context.getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS)
                .edit().putBoolean("THEME_NEW", true).commit();
        context.sendBroadcast(new Intent("com.soldetra.ACTION_LO_THEME_ICON_CHANGE"));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Cleared when a target file had to be created, which forces a write even when the
        // versions match.
        boolean configExisted = true;
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_GET_THEME_CONFIG.equals(action)) {
                try {
                    int version = intent.getIntExtra("extra_theme_version", 0);
                    // Any network or JSON error drops out to the catch block, so none of the later
                    // steps run.
                    String result = HttpUtils.request(getServerUrl(this) + "theme_config.txt", new Bundle());
                    JSONObject json = new JSONObject(result);
                    int configVersion = json.getInt("config_version");
                    String path = getConfigFilePath(0);
                    File file = new File(path);
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                        configExisted = false;
                    }
                    // Example: a stored version of 3 and a server version of 5 gives a write; 5
                    // against 5 writes only if the file was just created. The version and flag are
                    // saved before the file is written.
                    if (version < configVersion || !configExisted) {
                        saveThemeVersion(this, configVersion);
                        markThemeUpdated(this);
                        writeConfigFile(result, file);

                        JSONArray themes = json.getJSONArray("themes");
                        for (int i = 0; i < themes.length(); i++) {
                            JSONObject jsonObject = themes.getJSONObject(i);
                            String url = jsonObject.optString("theme_preview");
                            String packageName = jsonObject.optString("package_name");
                            downloadIcon(url, packageName);
                        }
                    }

                    // Reset before the second stage so it depends only on whether theme_config_new
                    // exists.
                    configExisted = true;
                    String newResult = HttpUtils.request(getServerUrl(this) + "theme_config.txt", new Bundle());
                    JSONObject newJson = new JSONObject(newResult);
                    // the version is read from the first config
                    configVersion = json.getInt("config_version");
                    path = getConfigFilePath(1);
                    file = new File(path);
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                        configExisted = false;
                    }
                    // This uses the version passed in the intent, not the one just saved. So if
                    // the first stage updated, this stage updates too.
                    if (version < configVersion || !configExisted) {
                        saveThemeVersion(this, configVersion);
                        markThemeUpdated(this);
                        writeConfigFile(newResult, file);
                        // Icons already downloaded by the first stage are skipped because their
                        // files now exist.
                        JSONArray themes = newJson.getJSONArray("themes");
                        for (int i = 0; i < themes.length(); i++) {
                            JSONObject jsonObject = themes.getJSONObject(i);
                            String url = jsonObject.optString("theme_preview");
                            String packageName = jsonObject.optString("package_name");
                            downloadIcon(url, packageName);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** The theme server's address, ending in "/": the "theme_server_url" setting, else the default. */
    static String getServerUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("theme_server_url", context.getString(R.string.theme_server_url));
    }
}

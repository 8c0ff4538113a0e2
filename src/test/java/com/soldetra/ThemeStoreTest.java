package com.soldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.midelor.icons.IconThemeLoader;
import com.soldetra.settings.LauncherPrefs;
import com.soldetra.theme.store.ThemeTabActivity;
import com.soldetra.theme.store.config.ThemeConfigService;
import com.soldetra.theme.store.model.ThemeItem;
import com.soldetra.util.StorageUtils;
import com.soldetra.themeserver.ThemeServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The theme store fetches the theme config from the (local) theme server and lists its themes online;
 * a picked theme is downloaded from the server and unpacked into the theme folder, and can then be applied.
 * A preview the server lacked is fetched with a later config; the store marks the theme last applied.
 * A download that fails leaves nothing in the way of the next one; a zip that fails to unpack is not
 * reported installed.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    private ThemeServer server;

    @Before
    public void startServer() throws Exception {
        server = new ThemeServer(new File("stubs/themes"), 0);
        // LauncherPrefs fixes the theme folder once per test run, while Robolectric gives each test
        // a new storage folder: the storage is put back where the theme folder lies, as on a phone.
        File storage = new File(LauncherPrefs.themeDirectory).getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        // No theme downloaded yet.
        StorageUtils.deleteRecursively(LauncherPrefs.themeDirectory);
        StorageUtils.deleteRecursively(StorageUtils.getMaxLauncherDir());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void storeListsTheServersThemes() {
        GridView online = openStoreWithServerThemes();
        assertEquals(1, online.getAdapter().getCount());
        assertEquals("Blue Sky", ((ThemeItem) online.getAdapter().getItem(0)).title);
    }

    @Test
    public void pickedThemeIsDownloadedAndInstalled() throws Exception {
        assertTrue(downloadTheFirstOnlineTheme().exists());
    }

    File downloadTheFirstOnlineTheme() throws Exception {
        GridView online = openStoreWithServerThemes();
        online.performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The download's dialog, then the unpacking's, shows until its job ends.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return new File(LauncherPrefs.themeDirectory + "bluesky/theme.txt");
    }

    @Test
    public void themeWithAMalformedAddressStaysOffered() throws Exception {
        serveConfigWithZipAt("bluesky.zip");
        assertFalse(downloadTheFirstOnlineTheme().exists());
        assertEquals(1, openStoreWithServerThemes().getAdapter().getCount());
    }

    @Test
    public void themeDownloadsAfterDownloadsThatFailed() throws Exception {
        byte[] zip = Files.readAllBytes(new File("stubs/themes/bluesky.zip").toPath());
        int[] tries = {0};
        HttpServer zips = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        zips.createContext("/", exchange -> {
            if (++tries[0] == 1) {
                exchange.sendResponseHeaders(404, -1);
            } else if (tries[0] < 4) {
                // The connection drops halfway, first in a transfer without a length, then with one.
                exchange.sendResponseHeaders(200, tries[0] == 2 ? 0 : zip.length);
                exchange.getResponseBody().write(zip, 0, zip.length / 2);
                exchange.getResponseBody().flush();
                throw new IOException("connection dropped");
            } else {
                exchange.sendResponseHeaders(200, zip.length);
                exchange.getResponseBody().write(zip);
            }
            exchange.close();
        });
        zips.start();
        serveConfigWithZipAt("http://127.0.0.1:" + zips.getAddress().getPort() + "/bluesky.zip");
        try {
            for (int i = 0; i < 3; i++) {
                assertFalse(downloadTheFirstOnlineTheme().exists());
            }
            assertTrue(downloadTheFirstOnlineTheme().exists());
        } finally {
            zips.stop(0);
        }
    }

    @Test
    public void themeThatFailsToUnpackIsNotReportedInstalled() throws Exception {
        File served = serveConfigWithZipAt("{server}bluesky.zip");
        // A file that is no zip, then a zip whose preview.png holds no valid compressed data.
        byte[] damaged = Files.readAllBytes(new File("stubs/themes/bluesky.zip").toPath());
        damaged[89] = (byte) 0xff;
        for (byte[] zip : new byte[][] {"not a zip".getBytes(), damaged}) {
            Files.write(new File(served, "bluesky.zip").toPath(), zip);
            downloadTheFirstOnlineTheme();
            assertFalse(ShadowToast.showedToast("Theme installed"));
            StorageUtils.deleteRecursively(LauncherPrefs.themeDirectory);
        }
    }

    /** Serves the stub config, with the theme's zip at zipUrl, from a new folder, which it returns. */
    private File serveConfigWithZipAt(String zipUrl) throws Exception {
        File served = Files.createTempDirectory("themes").toFile();
        String config = new String(Files.readAllBytes(new File("stubs/themes/theme_config.txt").toPath()));
        Files.write(new File(served, "theme_config.txt").toPath(), config.replace("{server}bluesky.zip", zipUrl).getBytes());
        server.stop();
        server = new ThemeServer(served, 0);
        return served;
    }

    @Test
    public void downloadedThemeIsApplied() throws Exception {
        assertTrue(downloadTheFirstOnlineTheme().exists());
        ThemeTabActivity store = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        GridView installed = (GridView) store.findViewById(R.id.grid_view);
        int position = -1;
        for (int i = 0; i < installed.getAdapter().getCount(); i++) {
            if ("Blue Sky".equals(((ThemeItem) installed.getAdapter().getItem(i)).title)) {
                position = i;
            }
        }
        installed.performItemClick(null, position, position);
        ListView actions = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom)).getChildAt(0);
        actions.performItemClick(actions.getAdapter().getView(0, null, actions), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("com.soldetra.launcher.bluesky", IconThemeLoader.getThemePackageName(store));
    }

    @Test
    public void previewThatFailedToDownloadIsFetchedWithTheNextConfig() throws Exception {
        File served = serveConfigWithZipAt("{server}bluesky.zip"); // without the preview
        Path config = new File(served, "theme_config.txt").toPath();
        openStoreWithServerThemes();

        // The server now has the preview, and a new config version.
        Files.copy(new File("stubs/themes/bluesky.png").toPath(), new File(served, "bluesky.png").toPath());
        Files.write(config, new String(Files.readAllBytes(config)).replace("\"config_version\":1", "\"config_version\":2").getBytes());
        openStoreWithServerThemes();
        assertTrue(new File(StorageUtils.getMaxLauncherDir() + "/.theme/icon/com.soldetra.launcher.bluesky").length() > 0);
    }

    @Test
    public void appliedThemeIsMarkedWhenAThemeAppAnswersTwoThemeActions() throws Exception {
        // Listed once, from the first action it answers, before the ADW icon theme app.
        ThemeIconTest.installThemeApp("com.example.assettheme", "target/test-asset-theme.apk",
                "com.gau.go.launcherex.theme", "org.adw.launcher.THEMES");
        ThemeIconTest.installThemeApp();
        Robolectric.buildActivity(Launcher.class).setup();
        ThemeTabActivity store = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        ThemeIconTest.apply(store, "com.example.icontheme");
        ThemeIconTest.apply(store, store.getPackageName() + "androidL");

        ListAdapter installed = ((GridView) store.findViewById(R.id.grid_view)).getAdapter();
        assertEquals("com.example.icontheme", ((ThemeItem) installed.getItem(3)).packageName);
        assertFalse(((ThemeItem) installed.getItem(3)).showBadge);
        assertTrue(((ThemeItem) installed.getItem(0)).showBadge);
    }

    private GridView openStoreWithServerThemes() {
        Robolectric.buildActivity(Launcher.class).setup();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("theme_server_url", server.getUrl()).commit();

        // The first visit asks the config service for the server's theme list.
        ThemeTabActivity first = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        Intent request = shadowOf(first).getNextStartedService();
        Robolectric.buildIntentService(ThemeConfigService.class, request).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();

        // The next visit lists them on the Online tab.
        ThemeTabActivity store = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        return (GridView) store.findViewById(R.id.theme_grid_view);
    }
}

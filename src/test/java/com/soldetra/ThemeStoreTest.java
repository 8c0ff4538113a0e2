package com.soldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;

import com.soldetra.settings.LauncherPrefs;
import com.soldetra.theme.store.ThemeTabActivity;
import com.soldetra.theme.store.config.ThemeConfigService;
import com.soldetra.theme.store.model.ThemeItem;
import com.soldetra.themeserver.ThemeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/**
 * The theme store fetches the theme config from the (local) theme server and lists its themes online;
 * a picked theme is downloaded from the server and unpacked into the theme folder.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    private ThemeServer server;

    @Before
    public void startServer() throws Exception {
        server = new ThemeServer(new File("stubs/themes"), 0);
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
        GridView online = openStoreWithServerThemes();
        online.performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        File installed = new File(LauncherPrefs.themeDirectory + "bluesky/theme.txt");
        for (int i = 0; i < 200 && !installed.exists(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(installed.exists());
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

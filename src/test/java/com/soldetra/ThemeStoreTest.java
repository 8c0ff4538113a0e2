package com.soldetra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;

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

import java.io.File;

/** The theme store fetches the theme config from the (local) theme server and lists its themes online. */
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
        GridView online = (GridView) store.findViewById(R.id.theme_grid_view);
        assertEquals(1, online.getAdapter().getCount());
        assertEquals("Blue Sky", ((ThemeItem) online.getAdapter().getItem(0)).title);
    }
}

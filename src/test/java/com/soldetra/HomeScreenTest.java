/*
 * Starts the Launcher activity under Robolectric over the apps LauncherHost installs and checks
 * what it binds and how it reacts: the app list, the stored desktop and hotseat, taps, package
 * removal, broadcasts, preferences and a call log provider. start, page and title are static, so
 * the other Launcher tests start launchers and read cells the same way. setUp installs the apps
 * for every test; only tests that need the stored desktop add it, and always before start, since
 * start binds while it idles the looper.
 */
package com.soldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.midelor.BubbleTextView;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.MatrixCursor;
import android.preference.PreferenceManager;
import android.provider.CallLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;

/** The home screen: the model's apps, the stored desktop, launching, and what changes it. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LauncherHost.installApps();
    }

    static Launcher start() {
        // setup runs the activity through create, start and resume; idling the main looper
        // afterwards runs the queued load and bind, so callers see bound cells.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    static CellLayout page(Launcher launcher, int i) {
        // The workspace's children are its pages, page 0 first.
        return (CellLayout) launcher.workspace.getChildAt(i);
    }

    static String title(View v) {
        // Reads the ItemInfo tag's title; an empty cell gives a null view and so a null title,
        // which compares cleanly with assertNull or an expected title.
        return v == null ? null : String.valueOf(((ItemInfo) v.getTag()).title);
    }

    @Test
    public void installedAppsAreBoundInNameOrder() {
        Launcher launcher = start();
        ArrayList<String> titles = new ArrayList<>();
        for (com.midelor.ItemInfo a : launcher.appsList) {
            titles.add(String.valueOf(a.title));
        }
        // All seven installed apps are bound, sorted by title, the Launcher among them.
        assertEquals("[Browser, Camera, Clock, Launcher, Mail, Maps, Notes]", titles.toString());
        assertTrue(launcher.appsList.get(0).firstInstallTime > 0);
    }

    @Test
    public void storedDesktopShowsInItsCells() {
        LauncherHost.storeDesktop();
        Launcher launcher = start();
        // The stored desktop spans two pages: page 0 has Mail, Camera and Tools with two items,
        // page 1 has Maps, and the hotseat has Notes then Browser.
        assertEquals(2, launcher.workspace.getChildCount());
        assertEquals("Mail", title(page(launcher, 0).getChildAt(0, 0)));
        assertEquals("Camera", title(page(launcher, 0).getChildAt(1, 0)));
        FolderIcon folder = (FolderIcon) page(launcher, 0).getChildAt(2, 0);
        assertEquals("Tools", String.valueOf(folder.getFolderInfo().title));
        assertEquals(2, folder.getFolderInfo().items.size());
        assertEquals("Maps", title(page(launcher, 1).getChildAt(0, 0)));
        assertEquals("Notes", title(launcher.hotseat.getLayout().getChildAt(0, 0)));
        assertEquals("Browser", title(launcher.hotseat.getLayout().getChildAt(1, 0)));
    }

    @Test
    public void tapOnShortcutStartsItsApp() {
        LauncherHost.storeDesktop();
        Launcher launcher = start();
        page(launcher, 0).getChildAt(0, 0).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.mail", "com.example.mail.Main"), started.getComponent());
    }

    @Test
    public void lockedAppStartsThroughTheUnlockPattern() {
        // An unlock pattern is set and Mail's component, package/class ending in a semicolon, is
        // selected. Tapping Mail starts UnlockPatternActivity from the launcher activity, hence
        // shadowOf(launcher), with Mail's package in unlock_package; Camera is not selected and
        // starts directly.
        com.soldetra.settings.LauncherPrefs.setUnlockPattern(app, "0124");
        com.soldetra.settings.LauncherPrefs.setSelectedApplication(app, "com.example.mail/com.example.mail.Main;");
        LauncherHost.storeDesktop();
        Launcher launcher = start();
        page(launcher, 0).getChildAt(0, 0).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(com.soldetra.locker.UnlockPatternActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("com.example.mail", started.getStringExtra("unlock_package"));
        page(launcher, 0).getChildAt(1, 0).performClick();
        assertEquals("com.example.camera", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void packageRemovedTakesItsShortcutAway() {
        LauncherHost.storeDesktop();
        Launcher launcher = start();
        // Mail is removed from the package manager before the broadcast, so the handling finds it
        // gone; its shortcut, app list entry and favorites row all go while Camera stays.
        shadowOf(app.getPackageManager()).removePackage("com.example.mail");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.mail")));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page(launcher, 0).getChildAt(0, 0));
        assertEquals("Camera", title(page(launcher, 0).getChildAt(1, 0)));
        for (com.midelor.ItemInfo a : launcher.appsList) {
            assertFalse("Mail".contentEquals(a.title));
        }
        try (Cursor c = app.getContentResolver().query(Favorites.CONTENT_URI, null, "title=?", new String[] {"Mail"}, null)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void themeAppliedBindsTheDesktopAgain() {
        Launcher launcher = start();
        // The row is written after start, so only the rebind the theme broadcast causes can put
        // Camera at (3,3).
        LauncherHost.storeShortcut(1, Favorites.CONTAINER_DESKTOP, 0, 3, 3);
        app.sendBroadcast(new Intent("com.soldetra.ACTION_APPLY_THEME"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Camera", title(page(launcher, 0).getChildAt(3, 3)));
    }

    @Test
    public void dpadMovesFocusAmongIcons() {
        LauncherHost.storeDesktop();
        Launcher launcher = start();
        View mail = page(launcher, 0).getChildAt(0, 0);
        mail.requestFocus();
        // DPAD right from Mail at (0,0) moves focus to Camera at (1,0).
        mail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(page(launcher, 0).getChildAt(1, 0).isFocused());
    }

    @Test
    public void gestureCoverWidgetEventForgetsThatWidget() {
        // The stored value lists component:widgetId entries, each ending in a semicolon. The
        // broadcast names a/.W, which unflattens to a/a.W, so only entry 12 and bound id 12 go,
        // leaving b's entry and 15.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("KEY_GESTURE_WIDGET_CN_ID", "a/a.W:12;b/b.X:15;").commit();
        Launcher launcher = start();
        launcher.boundWidgetIds.add(12);
        launcher.boundWidgetIds.add(15);
        app.sendBroadcast(new Intent("com.nlauncher.ACTION_GESTURE_COVER_WIDGET_EVENT")
                .putExtra("extra_widget_componentname", ComponentName.unflattenFromString("a/.W")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("b/b.X:15;", PreferenceManager.getDefaultSharedPreferences(app).getString("KEY_GESTURE_WIDGET_CN_ID", null));
        assertEquals("[15]", launcher.boundWidgetIds.toString());
    }

    @Test
    public void exitBroadcastEndsTheProcess() {
        start();
        // The exit broadcast kills the Launcher's own process, as ShadowProcess records for myPid.
        app.sendBroadcast(new Intent(Launcher.ACTION_EXIT_LAUNCHER));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /** A call log holding two missed calls not yet seen. */
    public static class MissedCalls extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query, whatever its selection, returns the same two ids, so anything counting
            // rows gets 2; the other operations change nothing.
            MatrixCursor c = new MatrixCursor(new String[] {CallLog.Calls._ID});
            c.addRow(new Object[] {1});
            c.addRow(new Object[] {2});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void missedCallsShowOnTheChosenAppsIcon() {
        // The string names Mail's component as package;class;, and the count is switched on
        // through TrebuchetPrefs. The provider is registered after start under the CallLog
        // authority, and notifyChange on the calls URI plus an idle makes the Launcher read it:
        // Mail shows 2 and Camera 0.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_more_missed_call_count_string", "com.example.mail;com.example.mail.Main;").commit();
        com.soldetra.settings.TrebuchetPrefs.setBooleanPref(app, "pref_more_missed_call_count", true);
        LauncherHost.storeDesktop();
        Launcher launcher = start();
        Robolectric.setupContentProvider(MissedCalls.class, CallLog.AUTHORITY);
        app.getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((BubbleTextView) page(launcher, 0).getChildAt(0, 0)).getNotificationCount());
        assertEquals(0, ((BubbleTextView) page(launcher, 0).getChildAt(1, 0)).getNotificationCount());
    }
}

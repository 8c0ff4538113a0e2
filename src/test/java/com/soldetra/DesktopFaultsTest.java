/*
 * Robolectric tests that start the Launcher on a 360x640dp xhdpi screen and check the desktop,
 * folders and drawer after data or settings change around it. Each test prepares state through
 * LauncherHost: stored shortcuts, a stored desktop, preferences or package-manager entries. It
 * then starts the activity with HomeScreenTest.start, sends a broadcast or changes a setting, and
 * idles the main looper so posted work has run before the asserts. The drawer checks share
 * drawerTitles, which opens the drawer and reads the labels of the icon views its recycler has
 * laid out.
 */
package com.soldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midelor.BubbleTextView;
import com.soldetra.settings.LauncherPrefs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Desktop, folder and drawer faults a new user met, each seen from the Launcher's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DesktopFaultsTest {
    /**
     * The Robolectric application, fetched again before each test; preferences, broadcasts and the
     * shadow package manager all go through it.
     */
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before every test, so each one begins from the same registered apps; the drawer
        // asserts below expect seven titles from them.
        LauncherHost.installApps();
    }

    static void idle() {
        // Advances the main looper's clock by two seconds and runs everything due in that span, so
        // delayed posts and animations shorter than that have finished before a test asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Opens the drawer as the "all apps" gesture does; the titles it lists, top to bottom. */
    static List<String> drawerTitles(Launcher launcher) {
        launcher.showAllApps();
        // showAllApps leaves binding and layout pending; idling lets the recycler create its child
        // views before they are read.
        idle();
        ViewGroup list = launcher.allApps.getRecyclerView();
        List<String> titles = new ArrayList<>();
        // Only children the recycler has attached are visited, so the list holds the titles on
        // screen, not every app; other child views fail the instanceof check and are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof BubbleTextView) {
                titles.add(((TextView) list.getChildAt(i)).getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void pagesFollowTheScreenOrder() {
        // The shortcuts are stored in an order that differs from their third argument; the asserts
        // expect pages 0, 1 and 2 to follow that argument, not the order of storing.
        LauncherHost.storeShortcut(0, Favorites.CONTAINER_DESKTOP, 2, 0, 0);
        LauncherHost.storeShortcut(1, Favorites.CONTAINER_DESKTOP, 0, 0, 0);
        LauncherHost.storeShortcut(2, Favorites.CONTAINER_DESKTOP, 1, 0, 0);
        Launcher launcher = HomeScreenTest.start();
        assertEquals("Camera", HomeScreenTest.title(HomeScreenTest.page(launcher, 0).getChildAt(0, 0)));
        assertEquals("Clock", HomeScreenTest.title(HomeScreenTest.page(launcher, 1).getChildAt(0, 0)));
        assertEquals("Mail", HomeScreenTest.title(HomeScreenTest.page(launcher, 2).getChildAt(0, 0)));
    }

    @Test
    public void missedCallsStayCountedAfterAThemeIsApplied() {
        // The count list is stored as package;activity; entries, here a single entry for Mail's
        // main activity; the feature switch is set separately through TrebuchetPrefs.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_more_missed_call_count_string", "com.example.mail;com.example.mail.Main;").commit();
        com.soldetra.settings.TrebuchetPrefs.setBooleanPref(app, "pref_more_missed_call_count", true);
        // Registers the test's MissedCalls provider under the call-log authority, so the
        // Launcher's call-log queries reach it.
        Robolectric.setupContentProvider(HomeScreenTest.MissedCalls.class, CallLog.AUTHORITY);
        LauncherHost.storeDesktop();
        Launcher launcher = HomeScreenTest.start();
        // The theme broadcast is sent after start; the first cell's badge must still read 2 once
        // the looper has run the theme work.
        app.sendBroadcast(new Intent("com.soldetra.ACTION_APPLY_THEME"));
        idle();
        assertEquals(2, ((BubbleTextView) HomeScreenTest.page(launcher, 0).getChildAt(0, 0)).getNotificationCount());
    }

    @Test
    public void aHiddenAppLeavesTheDrawer() {
        Launcher launcher = HomeScreenTest.start();
        // The launcher is already running when the hidden list is written, so Mail must drop out
        // of the drawer through a live change; the expected list is the name order without Mail.
        LauncherPrefs.setHiddenApps(app, "com.example.mail/com.example.mail.Main;");
        idle();
        assertEquals("[Browser, Camera, Clock, Launcher, Maps, Notes]", drawerTitles(launcher).toString());
    }

    @Test
    public void aFolderEmptiedByHidingComesBackWithItsItems() {
        LauncherHost.storeDesktop();
        // Hidden entries use the package/activity; form, unlike the missed-call list above. With
        // both apps hidden before start, cell (2, 0) of page 0 is empty; clearing the list with an
        // empty string must bring the folder back there with two items.
        LauncherPrefs.setHiddenApps(app, "com.example.clock/com.example.clock.Main;com.example.maps/com.example.maps.Main;");
        Launcher launcher = HomeScreenTest.start();
        assertNull(HomeScreenTest.page(launcher, 0).getChildAt(2, 0));
        LauncherPrefs.setHiddenApps(app, "");
        idle();
        FolderIcon folder = (FolderIcon) HomeScreenTest.page(launcher, 0).getChildAt(2, 0);
        assertEquals(2, folder.getFolderInfo().items.size());
    }

    @Test
    public void aChangedLabelReachesTheDesktopShortcut() {
        LauncherHost.storeDesktop();
        Launcher launcher = HomeScreenTest.start();
        // addActivityIfNotPresent returns the shadow's ActivityInfo for Mail's main activity, and
        // its label is changed in place before the package-changed broadcast.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.example.mail", "com.example.mail.Main")).nonLocalizedLabel = "Post";
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_CHANGED, Uri.parse("package:com.example.mail")));
        idle();
        assertEquals("Post", ((TextView) HomeScreenTest.page(launcher, 0).getChildAt(0, 0)).getText().toString());
        // The new label must also reach the favorites table, as exactly one row titled Post;
        // try-with-resources closes the cursor even when the assert fails.
        try (Cursor c = app.getContentResolver().query(Favorites.CONTENT_URI, null, "title=?", new String[] {"Post"}, null)) {
            assertEquals(1, c.getCount());
        }
    }

    @Test
    public void aRecentInstallIsRecommendedAfterARestart() {
        // Maps not yet launchable at the first start: it comes with an install while the launcher runs
        shadowOf(app.getPackageManager()).clearIntentFilterForActivity(new ComponentName("com.example.maps", "com.example.maps.Main"));
        // This first start runs while Maps has no launcher intent filter.
        HomeScreenTest.start();
        // This second installApps call and the package-added broadcast are the install the comment
        // above describes, and they happen while the first launcher runs.
        LauncherHost.installApps();
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.maps")));
        idle();
        // A second start builds a new Launcher activity as the restart; Maps must head its drawer.
        assertEquals("Maps", drawerTitles(HomeScreenTest.start()).get(0));
    }
}

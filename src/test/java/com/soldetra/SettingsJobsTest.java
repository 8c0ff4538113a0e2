/*
 * Drives the settings from end to end. Each test starts the Launcher, opens SettingsActivity,
 * walks from its first page to a subpage, taps rows and answers dialogs or started screens. It
 * then checks the place where the value is read, such as a new Launcher, the system settings or
 * the preferences. The helpers build on each other: shown settles pending fragment work and the
 * looper before returning the page, tap and pick click by list position, and answer takes the next
 * activity started for a result, runs it and hands its result back. LauncherContext's static
 * instance is cleared before and after each test, so grid profiles built by one start do not carry
 * into the next.
 */
package com.soldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.Process;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;
import android.provider.CallLog;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.midelor.BubbleTextView;
import com.midelor.LauncherContext;
import com.soldetra.setting.pref.ChoseNotificationAppActivity;
import com.soldetra.setting.pref.SettingsActivity;
import com.soldetra.setting.pref.fragments.AboutPreferences;
import com.soldetra.setting.pref.fragments.AdvancedPreferences;
import com.soldetra.setting.pref.fragments.CommonPreferences;
import com.soldetra.setting.pref.fragments.DesktopPreferences;
import com.soldetra.setting.pref.fragments.NotificationCounterPreferences;
import com.soldetra.setting.pref.fragments.ThemePreferences;
import com.soldetra.settings.LauncherPrefs;
import com.soldetra.theme.store.ThemeTabActivity;
import com.soldetra.theme.store.model.ThemeItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;

/** The settings' jobs, each from the Launcher's start through the settings to where the program reads it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * The Robolectric application of the current test, set in setUp.
     */
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Every test starts with the six APPS installed, so choosers and stored shortcuts can find
        // them.
        LauncherHost.installApps();
        newProcess();
    }

    /** The next test starts as a new process too: without the grid profiles built here. */
    @After
    public void tearDown() throws Exception {
        newProcess();
    }

    /** A new process has built no grid profiles yet. */
    static void newProcess() throws Exception {
        // Clears the static field "instance" by reflection so that the next use of LauncherContext
        // builds a new one. If that field is renamed, this throws NoSuchFieldException.
        Field instance = LauncherContext.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static SettingsActivity openSettings() {
        // setup() takes the activity through creation, resume and its first layout, so the first
        // settings page is attached before callers look for it.
        return Robolectric.buildActivity(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
    }

    /** The settings page on screen. */
    static PreferenceFragment shown(SettingsActivity settings) {
        // Fragment transactions from a tap are only queued. Running them and idling the looper
        // makes the fragment tagged "SETTINGS_FRAGMENT" the page just opened; the result is null
        // if no fragment has that tag.
        settings.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return (PreferenceFragment) settings.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
    }

    /** Taps the row of a page's list; a dialog it opens is then on screen. */
    static void tap(PreferenceFragment page, Preference row) {
        ListView list = (ListView) page.getView().findViewById(android.R.id.list);
        // The row is matched by identity against the adapter's items, and every matching position
        // is clicked. A row that is not in the list gets no click and raises no error.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == row) {
                // The position is also passed as the item id.
                list.performItemClick(null, i, i);
            }
        }
        // Idling runs what the click posted, such as showing a dialog or starting an activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first page's row that opens the given page. */
    static PreferenceFragment open(SettingsActivity settings, Class<?> page) {
        // Only the direct rows of the first page are searched, and a row is tapped when its
        // fragment is the page's class name.
        PreferenceScreen main = shown(settings).getPreferenceScreen();
        for (int i = 0; i < main.getPreferenceCount(); i++) {
            if (page.getName().equals(main.getPreference(i).getFragment())) {
                // shown is called again for each tap, so the click goes to the page now on screen.
                tap(shown(settings), main.getPreference(i));
            }
        }
        // Returns the page on screen: the opened one, or the first page when no row matched.
        return shown(settings);
    }

    /** Picks an entry of the list dialog a row opened. */
    static void pick(int entry) {
        // The latest alert dialog must have a list; the entry is clicked by position, with the
        // position as id.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, entry, entry);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the screen the settings started for a result and hands its result back. */
    static void answer(SettingsActivity settings, Class<? extends Activity> screen, int row) {
        // getNextStartedActivityForResult removes the oldest queued request. If an earlier request
        // is still queued, that one is answered instead of the intended screen.
        Intent started = shadowOf(settings).getNextStartedActivityForResult().intent;
        // The screen is built from the exact started intent, so it gets the request's extras.
        Activity activity = Robolectric.buildActivity(screen, started).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.app_list);
        list.performItemClick(null, row, row);
        // The confirm button is clicked after the row. The activity's result code and intent are
        // then delivered to the settings together with the original request intent.
        activity.findViewById(R.id.confirm_button).performClick();
        shadowOf(settings).receiveResult(started, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    @Test
    public void chosenGridShowsAfterExitAndANewStart() throws Exception {
        LauncherHost.storeDesktop();
        HomeScreenTest.start();
        SettingsActivity settings = openSettings();
        PreferenceFragment desktop = open(settings, DesktopPreferences.class);
        // The grid row opens a list dialog, which pick then answers.
        tap(desktop, desktop.findPreference("ui_desktop_grid_layout"));
        pick(2); // 5x5
        // Back returns from the desktop page to the first page, so the advanced page can be opened
        // from there.
        settings.onBackPressed();
        PreferenceFragment advanced = open(settings, AdvancedPreferences.class);
        tap(advanced, advanced.findPreference("pref_more_exit_launcher"));
        // The exit row must kill the current process, as ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // The next start then behaves as in a new process: with the singleton cleared, the grid is
        // built again from the stored choice.
        newProcess();
        CellLayout page = HomeScreenTest.page(HomeScreenTest.start(), 0);
        // The chosen 5 columns and 5 rows must show on the first page after the new start.
        assertEquals(5, page.getCountX());
        assertEquals(5, page.getCountY());
    }

    @Test
    public void chosenOrientationIsRequestedByANewLauncher() {
        HomeScreenTest.start();
        PreferenceFragment theme = open(openSettings(), ThemePreferences.class);
        tap(theme, theme.findPreference("ui_theme_screen_orientation"));
        pick(2); // Landscape
        // A Launcher started after the choice must request landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, HomeScreenTest.start().getRequestedOrientation());
    }

    @Test
    public void timeFormatSwitchAsksForTheWriteSettingsRightThenFlipsTheFormat() {
        HomeScreenTest.start();
        SettingsActivity settings = openSettings();
        PreferenceFragment desktop = open(settings, DesktopPreferences.class);
        Preference format = desktop.findPreference("ui_desktop_date_format");
        // Without the write-settings right, the tap must send the user to the system screen for
        // that right instead of changing the format.
        allowWriteSettings(AppOpsManager.MODE_DEFAULT); // never allowed
        tap(desktop, format);
        Intent asked = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
        // The data is "package:" followed by this app's package name, which points the system
        // screen at this app.
        assertEquals("package:" + app.getPackageName(), asked.getDataString());

        // The same tap, made with the right granted, must write "12" to Settings.System's
        // time_12_24.
        allowWriteSettings(AppOpsManager.MODE_ALLOWED); // the user allowed it on that screen
        tap(desktop, format);
        assertEquals("12", Settings.System.getString(app.getContentResolver(), "time_12_24"));
    }

    private void allowWriteSettings(int mode) {
        // Sets the app-op mode for this app's uid and package in the AppOpsManager shadow.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void aboutShowsTheVersion() {
        HomeScreenTest.start();
        PreferenceFragment about = open(openSettings(), AboutPreferences.class);
        // The About page's row carries the version in its title.
        assertEquals("Version 1.0", about.findPreference("new_desktop_preference").getTitle().toString());
    }

    @Test
    public void builtInThemeIsCurrentOnAFreshInstallAndAfterRestoreDefaults() {
        HomeScreenTest.start();
        ThemeTabActivity store = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        GridView installed = (GridView) store.findViewById(R.id.grid_view);
        // Item 0 of the installed-theme grid must carry the badge on a fresh install.
        assertTrue(((ThemeItem) installed.getAdapter().getItem(0)).showBadge);
        // A non-default value is set here so the test can see restore undo it.
        LauncherPrefs.setHideNotificationBar(app, true); // as the gesture that hides the bar does

        SettingsActivity settings = openSettings();
        PreferenceFragment advanced = open(settings, AdvancedPreferences.class);
        tap(advanced, advanced.findPreference("restore_default"));
        // The restore asks for confirmation, and the positive button carries it out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settings.onBackPressed();
        PreferenceFragment theme = open(settings, ThemePreferences.class);
        Preference row = theme.findPreference("pref_icon_theme");
        assertEquals("Android N Theme", row.getSummary().toString());
        // The row's view is built on demand with the list as its parent, so its widget frame can
        // be inspected without scrolling.
        View shown = row.getView(null, (ViewGroup) theme.getView().findViewById(android.R.id.list));
        ViewGroup widget = (ViewGroup) shown.findViewById(android.R.id.widget_frame);
        // The widget frame's first child must be an ImageView that holds a drawable.
        assertNotNull(((ImageView) widget.getChildAt(0)).getDrawable());
        // Restoring defaults must also clear the hidden notification bar that was set above.
        assertFalse(LauncherPrefs.isNotificationBarHidden(app));
    }

    /** Common → Security (the stored pattern drawn) → the lock page's "choose apps": the row's app is checked. */
    static void chooseLockedApp(SettingsActivity settings, int row) {
        PreferenceFragment common = open(settings, CommonPreferences.class);
        // The security row starts an activity for a result. Answering it with RESULT_OK and no
        // data stands for the stored pattern being drawn.
        tap(common, common.findPreference("pref_common_security_and_privacy"));
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // After that result the lock page is on screen and is read without another open.
        PreferenceFragment lock = shown(settings);
        tap(lock, lock.findPreference("pref_common_select_application"));
        // ChoseAppsActivity is answered with the given row. The two backs then return through the
        // lock page and the common page to the first page.
        answer(settings, ChoseAppsActivity.class, row);
        settings.onBackPressed();
        settings.onBackPressed();
    }

    @Test
    public void lockedAppsChosenLeaveTheMissedCallCounterAlone() {
        // A stored pattern is needed so that the security row asks for it and then opens the lock
        // page.
        LauncherPrefs.setUnlockPattern(app, "0124");
        HomeScreenTest.start();
        // A static field can outlive a single test, so it is cleared to match a counter page that
        // was never opened.
        NotificationCounterPreferences.missedCallPreference = null; // the counter page was never opened
        SettingsActivity settings = openSettings();
        chooseLockedApp(settings, 3); // Browser, Camera, Clock, Mail
        // The chosen app is stored as package/class followed by a semicolon.
        assertEquals("com.example.mail/com.example.mail.Main;", LauncherPrefs.getSelectedApplication(app));

        PreferenceFragment counter = open(settings, NotificationCounterPreferences.class);
        // Turning the switch on starts its app chooser for a result.
        tap(counter, counter.findPreference("pref_more_missed_call_count")); // on; its app chooser is left unanswered
        // That request is taken off the queue unanswered. Otherwise the answer() inside
        // chooseLockedApp would get this chooser instead of the locked-apps chooser.
        shadowOf(settings).getNextStartedActivityForResult();
        settings.onBackPressed();
        // Choosing the locked apps again must not change the missed-call switch, now that the
        // counter page has set its static.
        chooseLockedApp(settings, 0);
        assertTrue(NotificationCounterPreferences.missedCallPreference.isChecked());
    }

    @Test
    public void noneChosenSwitchesTheCounterOff() {
        HomeScreenTest.start();
        SettingsActivity settings = openSettings();
        PreferenceFragment counter = open(settings, NotificationCounterPreferences.class);
        TwoStatePreference missedCalls = (TwoStatePreference) counter.findPreference("pref_more_missed_call_count");
        tap(counter, missedCalls);
        assertTrue(missedCalls.isChecked());
        // Row 0 of the chooser is None, and answering with it must turn the switch back off.
        answer(settings, ChoseNotificationAppActivity.class, 0); // None
        assertFalse(missedCalls.isChecked());
    }

    @Test
    public void noCountShowsWhileTheCounterIsOff() {
        // The counter's app string names Mail, whose shortcut storeDesktop puts at cell (0, 0) of
        // screen 0, while the counter switch itself is never turned on.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_more_missed_call_count_string", "com.example.mail;com.example.mail.Main;").commit();
        LauncherHost.storeDesktop();
        Launcher launcher = HomeScreenTest.start();
        // Registers a call-log provider under CallLog.AUTHORITY. The change notification on the
        // calls URI and the idle then give the Launcher a chance to read it.
        Robolectric.setupContentProvider(HomeScreenTest.MissedCalls.class, CallLog.AUTHORITY);
        app.getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        // With the counter off, Mail's icon must show a count of 0.
        assertEquals(0, ((BubbleTextView) HomeScreenTest.page(launcher, 0).getChildAt(0, 0)).getNotificationCount());
    }
}

/*
 * Borrows ThemeIconTest's fixture and helpers for two jobs. One applies a theme app and then a
 * downloaded zip theme. The other checks the hint shown when the desktop double tap is set to lock
 * the screen. The helper instance is plain state, so its setUp and tearDown run only because this
 * class's @Before and @After call them. The lock tests build AppChooserActivity with the extras of
 * a gesture setting, click the third row of its list, and then work on the latest dialog recorded
 * by ShadowDialog.
 */
package com.soldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.soldetra.gesture.AppChooserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A zip theme applied after a theme app draws its own images; picking "Lock the screen" without the
 * lock screen app shows a hint whose button opens that app's store page and whose cancel row closes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SecondThemeAndLockHintTest {
    /**
     * Used only for its store field and its setup and teardown; JUnit runs none of ThemeIconTest's
     * tests through this instance.
     */
    private final ThemeIconTest themes = new ThemeIconTest();

    @Before
    public void setUp() throws Exception {
        themes.setUp();
    }

    @After
    public void tearDown() {
        themes.tearDown();
    }

    @Test
    public void zipThemeAppliedAfterAThemeAppDrawsItsImages() throws Exception {
        // The theme app, a Phone shortcut on the desktop and the first online theme are all in
        // place before the Launcher starts.
        ThemeIconTest.installThemeApp();
        ThemeIconTest.installStockApp("Phone", new ComponentName("com.android.contacts",
                "com.android.contacts.activities.DialtactsActivity"), Favorites.CONTAINER_DESKTOP, 3);
        themes.store.downloadTheFirstOnlineTheme();
        Launcher launcher = HomeScreenTest.start();

        // The order is part of the test: the theme app is applied first and the zip theme second,
        // and the Phone icon is then expected to show the asserted colour rather than the earlier
        // images.
        ThemeIconTest.apply("com.example.icontheme");
        ThemeIconTest.apply("com.soldetra.launcher.bluesky");
        assertEquals(0xFFE53935, ThemeIconTest.icon(HomeScreenTest.page(launcher, 0).getShortcutsAndWidgets(), "Phone"));
    }

    /** Picks "Lock the screen" for the desktop double tap, with no lock screen app installed. */
    private static AppChooserActivity pickLockScreen() {
        // A Launcher is built and dropped before the chooser opens; only what its start leaves
        // behind matters here.
        Robolectric.buildActivity(Launcher.class).setup();
        // The extras tell the chooser which gesture and which preference key it is choosing for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppChooserActivity.class)
                .putExtra("fling_gesture", 0).putExtra("preference_key", "pref_guesture_desktop_double_tap");
        AppChooserActivity activity = Robolectric.buildActivity(AppChooserActivity.class, intent).setup().get();
        // The row click passes the adapter's own id for position 2.
        ListView actions = (ListView) activity.findViewById(R.id.lo_shortcuts_list);
        // Row 0 is "None", then "Open the app drawer", then "Lock the screen".
        actions.performItemClick(null, 2, actions.getAdapter().getItemId(2));
        return activity;
    }

    @Test
    public void lockHintButtonOpensTheLockAppsStorePage() {
        AppChooserActivity activity = pickLockScreen();
        // The latest dialog is the hint opened by the row click, since nothing else is shown in
        // between.
        Dialog hint = ShadowDialog.getLatestDialog();
        // The hint's text is checked on the button's parent, so the text around the button counts,
        // not just the button.
        View layout = (View) hint.findViewById(R.id.lockscreen).getParent();
        assertTrue(shadowOf(layout).innerText().contains(activity.getString(R.string.lockscreen_hint)));

        hint.findViewById(R.id.lockscreen).performClick();
        // The button must start an activity whose data is the market URI for com.ls.lockscreen,
        // and it must also dismiss the hint.
        assertEquals("market://details?id=com.ls.lockscreen",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(hint.isShowing());
    }

    @Test
    public void lockHintCancelRowClosesIt() {
        AppChooserActivity activity = pickLockScreen();
        Dialog hint = ShadowDialog.getLatestDialog();

        hint.findViewById(R.id.cancel).performClick();
        assertFalse(hint.isShowing());
        // Cancel only dismisses the hint: no activity may be started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

/*
 * Robolectric tests that send touch events to a started Launcher to enter and leave edit mode and
 * to run desktop gestures set through the settings screens. at turns fractions of a view into
 * window points, event builds multi-finger MotionEvents, and swipe and press replay touches while
 * advancing the main looper's clock so timeouts can fire. choose sets a gesture's action by
 * opening the gesture preferences page, clicking that gesture's row and picking a row in the
 * chooser activity it starts. assertEditMode checks the launcher state, workspace scale and
 * overview panel together.
 */
package com.soldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ListView;

import com.soldetra.gesture.AppChooserActivity;
import com.soldetra.setting.pref.SettingsActivity;
import com.soldetra.setting.pref.fragments.GesturePreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Edit mode and the desktop's gestures, from the Launcher's start with touch events sent to it. */
@RunWith(RobolectricTestRunner.class)
public class EditModeTest {
    Application app;
    /**
     * Assigned by each test through HomeScreenTest.start; the touch helpers dispatch to it, so it
     * must be set before they run.
     */
    Launcher launcher;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every test starts from the same registered apps; the pinch test expects
        // com.example.camera among them.
        LauncherHost.installApps();
    }

    /** Window points at fractions of the view's width and height: x0, y0, x1, y1, ... */
    static float[] at(View v, float... fractions) {
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        float[] xy = new float[fractions.length];
        for (int i = 0; i < xy.length; i++) {
            // Even indexes are x and use loc[0] and the scaled width, odd ones y with loc[1] and
            // the scaled height, which matters once edit mode shrinks the workspace. E.g. loc x
            // 54, width 720, scaleX 0.7, fraction 0.5: 54 + 0.5 × 504 = 306.
            xy[i] = loc[i % 2] + fractions[i] * (i % 2 == 0 ? v.getWidth() * v.getScaleX() : v.getHeight() * v.getScaleY());
        }
        return xy;
    }

    /** An event of the fingers at x0, y0, x1, y1, ... (finger i has pointer id i). */
    static MotionEvent event(long down, int action, float... xy) {
        // Values come in pairs; an odd trailing value is dropped by the integer division.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Ids equal the index, so each finger keeps the same id across down, move and up
            // events.
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Event time is now and down time the gesture's start; the rest give no meta state or
        // buttons, precision 1, no edge flags and the touchscreen as source.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, n, props, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** One or two fingers go down at from, move to to within 50 ms, and lift (the second first). */
    void swipe(float[] from, float[] to) {
        long down = SystemClock.uptimeMillis();
        launcher.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, from[0], from[1]));
        if (from.length > 2) {
            // The second finger goes down as pointer index 1 in a POINTER_DOWN carrying both
            // fingers' positions, after the first finger's DOWN.
            launcher.dispatchTouchEvent(event(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), from));
        }
        float[] xy = from.clone();
        for (int step = 1; step <= 5; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            for (int i = 0; i < xy.length; i++) {
                // Step s puts each coordinate at from + (to - from) × s / 5, e.g. y from 800 to
                // 200 gives 680, 560, 440, 320, 200, one move every 10 ms.
                xy[i] = from[i] + (to[i] - from[i]) * step / 5;
            }
            launcher.dispatchTouchEvent(event(down, MotionEvent.ACTION_MOVE, xy));
        }
        if (from.length > 2) {
            // Pointer index 1 lifts first, then the remaining finger's UP at the end point.
            launcher.dispatchTouchEvent(event(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), to));
        }
        launcher.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, to[0], to[1]));
        // One second of idling lets gesture actions and state animations finish before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A finger held at p for hold ms, then lifted. */
    void press(float[] p, long hold) {
        long down = SystemClock.uptimeMillis();
        launcher.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, p));
        // The clock advances by hold while the finger is down, so a long-press timeout posted on
        // DOWN fires only when hold exceeds it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold));
        launcher.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, p));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** On the gesture page, the gesture's row opens the chooser, where a row of one of its lists is picked. */
    void choose(String gesture, int list, int row) {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(app, SettingsActivity.class)).setup().get();
        // commitNow puts the fragment in place synchronously, so findFragmentByTag finds it on the
        // next line.
        settings.getFragmentManager().beginTransaction()
                .replace(R.id.prefs, new GesturePreferences(), "SETTINGS_FRAGMENT").commitNow();
        Preference pref = ((PreferenceFragment) settings.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT")).findPreference(gesture);
        // The row's click listener is called directly, and the intent it starts is handed to a new
        // chooser activity.
        pref.getOnPreferenceClickListener().onPreferenceClick(pref);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        AppChooserActivity chooser = Robolectric.buildActivity(AppChooserActivity.class, intent).setup().get();
        ListView rows = (ListView) chooser.findViewById(list);
        // A row is picked by position in the chosen list; the later swipes only pass if the pick
        // reaches the running Launcher.
        rows.performItemClick(null, row, rows.getAdapter().getItemId(row));
    }

    void assertEditMode(boolean on) {
        assertEquals(on ? LauncherStates.OVERVIEW : LauncherStates.WORKSPACE, launcher.state);
        // Edit mode means OVERVIEW with the workspace at 0.7 scale and the panel visible; off
        // means WORKSPACE at full scale with the panel gone, within 0.01.
        assertEquals(on ? 0.7f : 1f, launcher.workspace.getScaleX(), 0.01f);
        assertEquals(on ? View.VISIBLE : View.GONE, launcher.overviewPanel.getVisibility());
    }

    @Test
    public void longPressOnEmptyCellShowsEditModeWhoseButtonOpensTheSettings() {
        launcher = HomeScreenTest.start();
        // Holding 100 ms past the system long-press timeout on the workspace centre makes it a
        // long press.
        press(at(launcher.workspace, 0.5f, 0.5f), ViewConfiguration.getLongPressTimeout() + 100);
        assertEditMode(true);
        launcher.onBackPressed();
        assertEditMode(false);

        press(at(launcher.workspace, 0.5f, 0.5f), ViewConfiguration.getLongPressTimeout() + 100);
        // The settings button is found from the whole launcher window and pressed for 50 ms while
        // edit mode is on.
        press(at(launcher.findViewById(R.id.settings_button), 0.5f, 0.5f), 50);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        // back from the settings finds the desktop at full size
        assertEditMode(false);
    }

    @Test
    public void editModeGestureEntersItAndATapOnAPageLeavesIt() {
        launcher = HomeScreenTest.start();
        // Row 6 of the shortcut list is the pick under which a swipe up from 80% to 20% of the
        // height enters edit mode.
        choose("pref_guesture_swipe_up", R.id.lo_shortcuts_list, 6);
        swipe(at(launcher.workspace, 0.5f, 0.8f), at(launcher.workspace, 0.5f, 0.2f));
        assertEditMode(true);

        press(at(launcher.overviewPanel, 0.1f, 0.5f), 50);
        assertEditMode(true);
        // A tap on the left of the overview panel keeps edit mode; one near the bottom right of
        // the shrunken workspace leaves it.
        press(at(launcher.workspace, 0.9f, 0.9f), 50);
        assertEditMode(false);
    }

    @Test
    public void pinchInOpensTheDrawerAndTwoFingersDownStartTheirApp() {
        launcher = HomeScreenTest.start();
        choose("pref_guesture_pinch_in", R.id.lo_shortcuts_list, 1);
        choose("pref_guesture_two_fingers_down", R.id.apps_list, 1);
        choose("pref_guesture_swipe_down", R.id.lo_shortcuts_list, 2);
        View ws = launcher.workspace;

        swipe(at(ws, 0.4f, 0.4f, 0.6f, 0.4f), at(ws, 0.4f, 0.7f, 0.6f, 0.7f));
        assertEquals("com.example.camera", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // The null check shows the two-finger move started only its own app, not also the
        // one-finger swipe-down action.
        assertNull(shadowOf(app).getNextStartedActivity());
        // One finger moving down starts the settings package picked for swipe down.
        swipe(at(ws, 0.5f, 0.4f), at(ws, 0.5f, 0.7f));
        assertEquals("com.android.settings", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        swipe(at(ws, 0.4f, 0.5f, 0.6f, 0.5f), at(ws, 0.2f, 0.5f, 0.8f, 0.5f));
        assertEquals(LauncherStates.WORKSPACE, launcher.state);
        // Fingers spreading apart leave the desktop; drawn together from 0.2/0.8 to 0.4/0.6 they
        // run the pinch-in action and open the drawer.
        swipe(at(ws, 0.2f, 0.5f, 0.8f, 0.5f), at(ws, 0.4f, 0.5f, 0.6f, 0.5f));
        assertEquals(LauncherStates.APPS, launcher.state);
    }

    @Test
    public void rotationRunsTheActionOfItsWay() {
        launcher = HomeScreenTest.start();
        choose("pref_guesture_two_fingers_rotate_ccw", R.id.lo_shortcuts_list, 1);
        View ws = launcher.workspace;

        swipe(at(ws, 0.3f, 0.5f, 0.7f, 0.5f), at(ws, 0.5f, 0.35f, 0.5f, 0.65f));
        assertEquals(LauncherStates.WORKSPACE, launcher.state);
        // With y growing downwards, the first swipe turns the line between the fingers from
        // pointing right to pointing down, clockwise, and runs nothing; this one turns it to
        // pointing up, counter-clockwise, and opens the drawer.
        swipe(at(ws, 0.3f, 0.5f, 0.7f, 0.5f), at(ws, 0.5f, 0.65f, 0.5f, 0.35f));
        assertEquals(LauncherStates.APPS, launcher.state);
    }

    @Test
    public void gestureSwitchesStartFromTheSettings() {
        // as an earlier launcher in this process left them
        Workspace.swipeGestureEnabled = false;
        // The static switches outlive a Launcher instance; start must overwrite them from the
        // settings, as the assert on the pinch switch shows.
        Workspace.pinchGestureEnabled = true;
        launcher = HomeScreenTest.start();
        assertFalse(Workspace.pinchGestureEnabled);

        // fresh install: a swipe up shows or hides the status bar
        swipe(at(launcher.workspace, 0.5f, 0.7f), at(launcher.workspace, 0.5f, 0.3f));
        // With no action set through choose, a swipe up must set FLAG_FULLSCREEN on the window.
        assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }
}

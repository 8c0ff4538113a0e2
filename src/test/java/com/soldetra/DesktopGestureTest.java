/*
 * Sends two quick taps to the Launcher and checks that, with the desktop double-tap preference set
 * to "3", the settings activity is started.
 */
package com.soldetra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.soldetra.setting.pref.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A double tap on the desktop runs the action set for it: here, open the launcher settings. */
@RunWith(RobolectricTestRunner.class)
public class DesktopGestureTest {

    @Test
    public void doubleTapRunsItsAction() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The preference is written after the activity is set up, so the test requires it to be
        // read when the gesture is handled, not at start.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                .putString("pref_guesture_desktop_double_tap", "3").commit();

        // The second tap goes down 120 ms after the first, 80 ms after the first lift, at the same
        // point (200, 300).
        long t = SystemClock.uptimeMillis();
        tap(launcher, t);
        tap(launcher, t + 120);

        // The first activity started, taken from the application's shadow.
        Intent started = shadowOf(launcher.getApplication()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
    }

    private static void tap(Launcher launcher, long down) {
        // Both events carry the same down time, so the pair forms one 40 ms touch at a single
        // point.
        launcher.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 300, 0));
        launcher.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, 200, 300, 0));
    }
}

/*
 * Starts the Launcher and only then turns on the double-tap preference. Two taps are fed straight
 * into dispatchTouchEvent, and the window's FLAG_FULLSCREEN bit is checked right after them and
 * again after sixteen seconds of looper time.
 */
package com.soldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** With "double tap turns the screen off", a double tap covers the screen in full screen until 15 s pass. */
@RunWith(RobolectricTestRunner.class)
public class ScreenOffOverlayTest {

    @Test
    public void doubleTapCoversTheScreenForFifteenSeconds() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // commit() writes synchronously, so the setting is stored before the taps arrive.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                .putBoolean("pref_guesture_desktop_double_tap_to_turn_off_screen", true).commit();

        long t = SystemClock.uptimeMillis();
        // Both taps hit one point. Each up comes 40 ms after its down, and the second down starts
        // 120 ms after the first, which is 80 ms after the first up.
        for (long down : new long[] {t, t + 120}) {
            launcher.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 300, 0));
            launcher.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, 200, 300, 0));
        }
        int fullscreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        assertNotEquals(0, launcher.getWindow().getAttributes().flags & fullscreen);

        // Sixteen seconds is one more than the overlay lasts, so the flag must be cleared by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(0, launcher.getWindow().getAttributes().flags & fullscreen);
    }
}

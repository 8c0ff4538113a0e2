/*
 * Starts the Launcher, sends the action built from its package name, and advances the main looper;
 * the test then checks that the next started activity is ClearAdDialogActivity with the charging
 * extra set to true.
 */
package com.soldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.soldetra.widget.afastview.ClearAdDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The unlock-screen broadcast makes the running Launcher open the boost popup half a second later. */
@RunWith(RobolectricTestRunner.class)
public class BoostBroadcastTest {

    @Test
    public void unlockBroadcastOpensBoostPopup() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Idling first runs whatever setup posted, so it cannot mix with the broadcast's own work.
        shadowOf(Looper.getMainLooper()).idle();
        launcher.sendBroadcast(new Intent(launcher.getPackageName() + ".SHOW_UNLOCK_SCREEN_AD_DIALOG.ACTION"));
        // 600 ms passes the 500 ms delay with room to spare; any less leaves the start pending and
        // the assertions fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        Intent started = shadowOf(launcher.getApplication()).getNextStartedActivity();
        assertEquals(ClearAdDialogActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("extra_charging_ad", false));
    }
}

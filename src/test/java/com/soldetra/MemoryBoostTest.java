/*
 * Drives the memory-boost item from storeDesktop through the ActivityManager shadow. available
 * sets the free memory the system reports, the Launcher is started, and the ring at cell (3, 0) of
 * screen 0 is read and tapped. Each tap is followed to the ClearAdDialogActivity it starts, and
 * that dialog's message is returned. The second test turns desktop labels off through
 * SettingsStore before the start.
 */
package com.soldetra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.midelor.settings.SettingsStore;
import com.soldetra.widget.afastview.ClearAdDialogActivity;
import com.soldetra.widget.afastview.LoadingCircle;
import com.soldetra.widget.afastview.MemoryBoostView;
import com.soldetra.widget.afastview.MemoryUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The memory-boost item of the stored desktop: its ring, its label, and what a tap on it reports. */
@RunWith(RobolectricTestRunner.class)
public class MemoryBoostTest {

    /** The system reports this many bytes available, as after a kill. */
    static void available(long bytes) {
        // Replaces the shadow's MemoryInfo, so later readings see these bytes until the next call.
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = bytes;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    /** Taps the ring, lets it animate and opens the dialog it starts; returns the dialog's message. */
    static String tap(Launcher launcher, LoadingCircle circle) {
        circle.performClick();
        // Four seconds of looper time let the ring's animation run out before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // getNextStartedActivity takes the intent off the queue, so each tap reads its own dialog.
        // A tap that starts nothing returns null, which fails with NullPointerException on the
        // next line.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ClearAdDialogActivity.class.getName(), started.getComponent().getClassName());
        ClearAdDialogActivity dialog = Robolectric.buildActivity(ClearAdDialogActivity.class, started).setup().get();
        return String.valueOf(((TextView) dialog.findViewById(R.id.ewp_clearad_message)).getText());
    }

    @Test
    public void boostItemShowsItsRingAndATapReportsTheFreedMemory() {
        LauncherHost.installApps();
        LauncherHost.storeDesktop();
        long total = MemoryUtils.getTotalMemory();
        // With half of the total memory free, the ring is expected at progress 180.
        available(total / 2);
        Launcher launcher = HomeScreenTest.start();
        MemoryBoostView boost = (MemoryBoostView) HomeScreenTest.page(launcher, 0).getChildAt(3, 0);
        LoadingCircle circle = (LoadingCircle) boost.findViewById(R.id.memory_circle);
        assertEquals(180f, circle.getProgress(), 0.01f);

        // Available memory rises by 200 MiB (200 << 20 bytes) plus half a MiB (1 << 19 bytes), and
        // the message is expected to say 200 MB.
        available(total / 2 + (200L << 20) + (1 << 19));
        assertEquals("200 MB of memory freed", tap(launcher, circle));
        // Available memory is not changed between the two taps, so the second tap is expected to
        // report that nothing was freed.
        assertEquals("Memory is already clean", tap(launcher, circle));
    }

    @Test
    public void desktopLabelsOffHideOnlyTheBoostItemsLabel() {
        LauncherHost.installApps();
        LauncherHost.storeDesktop();
        SettingsStore.putBoolean(RuntimeEnvironment.getApplication(), "ui_homescreen_general_show_icon_labels", false);
        Launcher launcher = HomeScreenTest.start();
        // Child 0 of the boost item is its labelled icon. With labels off it must stay visible,
        // with empty text, rather than be hidden.
        TextView icon = (TextView) ((MemoryBoostView) HomeScreenTest.page(launcher, 0).getChildAt(3, 0)).getChildAt(0);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals("", icon.getText().toString());
    }
}

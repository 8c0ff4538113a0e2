package com.soldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.midelor.BubbleTextView;
import com.midelor.allapps.AllAppsRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The open drawer on a phone-sized screen, written to target/screens/drawer.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DrawerScreenTest {

    @Test
    public void theOpenDrawerShowsEveryAppOnScreen() throws Exception {
        // Under native graphics a running animator keeps the looper in frames at one instant:
        // animations here end at their first frame.
        ValueAnimator.setDurationScale(0f);
        LauncherHost.installApps();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        launcher.showAllApps();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View root = launcher.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/drawer.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // every app icon lies inside the screen, and the card is drawn under them
        AllAppsRecyclerView list = (AllAppsRecyclerView) launcher.allApps.getRecyclerView();
        Rect screen = new Rect(0, 0, root.getWidth(), root.getHeight());
        int icons = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof BubbleTextView) {
                int[] at = new int[2];
                child.getLocationOnScreen(at);
                assertTrue(screen.contains(at[0], at[1]));
                icons++;
            }
        }
        assertEquals(LauncherHost.APPS.length + 1, icons);
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        int background = launcher.getResources().getColor(R.color.launcher_background);
        assertTrue("the card covers the desktop", shot.getPixel(at[0] + list.getWidth() / 2, at[1] + 4) != background);
    }
}

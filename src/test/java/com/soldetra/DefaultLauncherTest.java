/*
 * Drives ResolverActivity with two fake home apps installed beside this launcher. setUp runs async
 * icon loads inline and pauses frames, so openChooser and pass must step the main looper for
 * layout and the delayed coach mark to happen. Helpers find rows by title, the overlay among the
 * window manager's views, and window positions. The tests check the listed rows and where the mark
 * sits, its timed removal, and what Once and Always leave behind.
 */
package com.soldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soldetra.wizard.GuideOverlayView;
import com.soldetra.wizard.ResolverActivity;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Common → set as default launcher, on a system old enough for the in-app chooser: it lists the
 * HOME apps, points its coach mark at this launcher's row, and remembers an "Always" pick.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DefaultLauncherTest {
    ResolverActivity chooser;
    ListView list;

    @Before
    public void setUp() {
        // The row icons load at once; frames come only as the clock moves.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowChoreographer.setPaused(true);
        // The first test expects these two labels to list on either side of this launcher's own
        // row.
        installHome("com.example.atlas", "Atlas Home");
        installHome("com.example.zen", "Zen Home");
    }

    /**
     * Registers a package and an exported activity named pkg plus .Home that matches the home
     * intent.
     */
    static void installHome(String pkg, String label) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = pkg;
        appInfo.nonLocalizedLabel = label;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = appInfo;
        pm.installPackage(pi);
        ComponentName cn = new ComponentName(pkg, pkg + ".Home");
        ActivityInfo ai = pm.addActivityIfNotPresent(cn);
        // Sharing appInfo lets the row label fall back to the application's nonLocalizedLabel,
        // giving titles like Atlas Home.
        ai.applicationInfo = appInfo;
        ai.exported = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        // DEFAULT is needed for the MATCH_DEFAULT_ONLY lookup in the last test.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(cn, filter);
    }

    /** Opens the chooser by the intent HomeLauncherDialogCallback starts. */
    void openChooser() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // The component only routes the intent to the chooser; ResolverActivity clears it before
        // querying, so the action and category decide the list.
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), ResolverActivity.class));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        chooser = Robolectric.buildActivity(ResolverActivity.class, intent).setup().get();
        list = chooser.findViewById(R.id.resolver_list);
        // 200 ms brings the first frames, so the rows exist as list children.
        pass(200);
    }

    /** Lets time pass in steps, each bringing the frames due. */
    static void pass(int ms) {
        // Small steps let work posted by one frame run in a later step at its due time.
        for (int t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static String title(View row) {
        return ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
    }

    /**
     * Only rows currently laid out as children are searched; returns null when no title matches.
     */
    View row(String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(title(list.getChildAt(i)))) return list.getChildAt(i);
        }
        return null;
    }

    static GuideOverlayView coachMark() {
        Context app = RuntimeEnvironment.getApplication();
        // The overlay is its own window, so it is found among the window manager's views, not in
        // the chooser's hierarchy; null once removed.
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View v : wm.getViews()) {
            if (v instanceof GuideOverlayView) return (GuideOverlayView) v;
        }
        return null;
    }

    /**
     * The y of the view's top edge in its window.
     */
    static int top(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return xy[1];
    }

    @Test
    public void chooserListsTheHomeAppsAndItsCoachMarkPointsAtThisLaunchersRow() {
        openChooser();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(title(list.getChildAt(i)));
        }
        // The middle title is this app's own row.
        assertEquals("[Atlas Home, Launcher, Zen Home]", titles.toString());

        // 1500 ms covers the 1 s delayed show posted from the adapter's getView.
        pass(1500);
        // The coach mark's window covers the chooser's content: its highlight starts on our row.
        View ours = row(chooser.getString(R.string.app_name));
        // Subtracting the top of the list's grandparent puts the row in the same origin as the
        // overlay's coordinates.
        int rowTop = top(ours) - top((View) list.getParent().getParent());
        int highlightTop = top(coachMark().findViewById(R.id.step_container1));
        // Example: a row with top 120 and height 72 accepts a highlight top of 120 through 191.
        assertTrue(highlightTop + " in row " + rowTop, highlightTop >= rowTop && highlightTop < rowTop + ours.getHeight());
    }

    @Test
    public void coachMarkLaysOutAndHidesOnItsTimer() {
        openChooser();
        pass(1500);
        GuideOverlayView mark = coachMark();
        // A positive height shows the overlay was measured and laid out within the time passed.
        assertTrue(mark.findViewById(R.id.step_container1).getHeight() > 0);
        // the tip bubble sits on the window's bottom edge
        assertEquals(mark.getHeight(), mark.findViewById(R.id.step_container2).getBottom());

        // Counting openChooser's 200 ms, the mark is still attached about 10.7 s after opening and
        // gone by 13.7 s, so its timer ends between the two.
        pass(9000);
        assertTrue(mark.isAttachedToWindow());
        pass(3000);
        assertFalse(mark.isAttachedToWindow());
        assertNull(coachMark());
    }

    @Test
    public void onceStartsThePickAlwaysAlsoMakesItPreferredForHome() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Each button gets a fresh chooser; Once runs first, so its zero preferred count is
        // checked before Always adds one.
        for (int button : new int[] {R.id.resolver_button_once, R.id.resolver_button_always}) {
            openChooser();
            View zen = row("Zen Home");
            // The item click sets the checked position and enables both buttons; without it the
            // button click does nothing.
            list.performItemClick(zen, list.getPositionForView(zen), 0);
            chooser.findViewById(button).performClick();
            Intent started = shadowOf(chooser).getNextStartedActivity();
            assertEquals(new ComponentName("com.example.zen", "com.example.zen.Home"), started.getComponent());
            assertTrue(chooser.isFinishing());
            int preferred = pm.getPreferredActivities(new ArrayList<>(), new ArrayList<>(), "com.example.zen");
            assertEquals(button == R.id.resolver_button_always ? 1 : 0, preferred);
        }
        // After Always, the home intent resolves straight to Zen Home, with no choice left to
        // make.
        assertEquals("com.example.zen", pm.resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.packageName);
    }
}

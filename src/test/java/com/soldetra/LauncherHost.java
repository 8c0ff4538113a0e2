/*
 * Builds a phone-like setup under Robolectric and shows what the Launcher makes of it, for a
 * person to look at rather than for assertions. installApps registers the six APPS entries with
 * the shadow package manager. storeDesktop writes rows through the launcher's content provider.
 * Only then is the Launcher activity built, so its first load finds both. shot renders the
 * window's decor view into a PNG, and print walks the same view tree to standard output. Other
 * tests reuse installApps and storeDesktop as fixtures, so changing the stored layout changes what
 * they find at each screen and cell.
 */
package com.soldetra;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: hosts the Launcher as a phone would (a few installed apps), writes
 * target/screens/launcher.png and prints what the screen shows. Run with
 * {@code mvn -q test -Dtest=LauncherHost}. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherHost {

    /**
     * Each row is a package name and its label. The row's index is the app number storeShortcut
     * takes, so 0 is Mail and 5 is Browser; reordering rows changes every stored desktop.
     */
    static final String[][] APPS = {
            {"com.example.mail", "Mail"}, {"com.example.camera", "Camera"},
            {"com.example.clock", "Clock"}, {"com.example.maps", "Maps"},
            {"com.example.notes", "Notes"}, {"com.example.browser", "Browser"},
    };

    /** Registers each app as installed, with a launchable main activity. */
    static void installApps() {
        // Later package queries in this process read this shadow of the application's package
        // manager, so apps added here are visible to a Launcher built afterwards.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The increment runs before each assignment, so the six apps get install times 2000, 3000
        // … 7000 in APPS order: distinct and rising.
        long time = 1000;
        for (String[] app : APPS) {
            // Each app's activity is its package name plus ".Main". storeShortcut builds the same
            // component, so the stored intents point at these activities.
            ComponentName cn = new ComponentName(app[0], app[0] + ".Main");
            ApplicationInfo appInfo = new ApplicationInfo();
            appInfo.packageName = app[0];
            appInfo.nonLocalizedLabel = app[1];
            appInfo.enabled = true;
            PackageInfo pi = new PackageInfo();
            pi.packageName = app[0];
            pi.applicationInfo = appInfo;
            pi.firstInstallTime = time += 1000;
            pm.installPackage(pi);
            // The MAIN action with the LAUNCHER category makes the activity match queries for
            // launchable activities; without the filter the package is installed but matches none.
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            // The label and application info are set on the returned activity info, so a query
            // result carries the app's label and its package's info.
            ActivityInfo ai = pm.addActivityIfNotPresent(cn);
            ai.nonLocalizedLabel = app[1];
            ai.applicationInfo = appInfo;
            ai.exported = true;
            pm.addIntentFilterForActivity(cn, filter);
        }
    }

    /** Stores a shortcut to one of APPS in the favorites table; returns its id. */
    static long storeShortcut(int app, int container, int screen, int cellX, int cellY) {
        // container is either a Favorites container constant or a folder's row id. Screen and
        // cells are added by store.
        ContentValues v = new ContentValues();
        v.put(Favorites.ITEM_TYPE, Favorites.ITEM_TYPE_APPLICATION);
        v.put(Favorites.TITLE, APPS[app][1]);
        // The launch intent is stored as its URI string from toUri(0), built by
        // ItemInfo.makeLaunchIntent for APPS[app]'s ".Main" activity.
        v.put(Favorites.INTENT, com.midelor.ItemInfo.makeLaunchIntent(
                new ComponentName(APPS[app][0], APPS[app][0] + ".Main")).toUri(0));
        return store(v, container, screen, cellX, cellY);
    }

    /**
     * A folder row has only a type and a title; its contents are rows whose container is the id
     * returned here.
     */
    static long storeFolder(String title, int screen, int cellX, int cellY) {
        ContentValues v = new ContentValues();
        v.put(Favorites.ITEM_TYPE, Favorites.ITEM_TYPE_FOLDER);
        v.put(Favorites.TITLE, title);
        return store(v, Favorites.CONTAINER_DESKTOP, screen, cellX, cellY);
    }

    /**
     * Adds the position columns and inserts through the application's content resolver. The new
     * row's id is read from the last path segment of the returned URI, so a null URI throws
     * NullPointerException and a non-numeric segment throws NumberFormatException.
     */
    private static long store(ContentValues v, int container, int screen, int cellX, int cellY) {
        v.put(Favorites.CONTAINER, container);
        v.put(Favorites.SCREEN, screen);
        v.put(Favorites.CELLX, cellX);
        v.put(Favorites.CELLY, cellY);
        return Long.parseLong(RuntimeEnvironment.getApplication().getContentResolver()
                .insert(Favorites.CONTENT_URI, v).getLastPathSegment());
    }

    /** The desktop a user set up earlier: shortcuts, a folder of two apps, the memory-boost item, the hotseat. */
    static void storeDesktop() {
        // On screen 0, cells 0 to 3 of row 0 get Mail, Camera, the Tools folder and the
        // memory-boost item. MemoryBoostTest reads the boost item at (3, 0), and SettingsJobsTest
        // reads Mail at (0, 0).
        storeShortcut(0, Favorites.CONTAINER_DESKTOP, 0, 0, 0);
        storeShortcut(1, Favorites.CONTAINER_DESKTOP, 0, 1, 0);
        // The folder is stored first because its returned id becomes the container of the next two
        // shortcuts.
        long folder = storeFolder("Tools", 0, 2, 0);
        // Clock and Maps go into the folder. The id is narrowed to int, which keeps its value only
        // while it is at most Integer.MAX_VALUE.
        storeShortcut(2, (int) folder, 0, 0, 0);
        storeShortcut(3, (int) folder, 0, 1, 0);
        // Notes and Browser go to the hotseat, with screen values 0 and 1.
        storeShortcut(4, Favorites.CONTAINER_HOTSEAT, 0, 0, 0);
        storeShortcut(5, Favorites.CONTAINER_HOTSEAT, 1, 1, 0);
        // Maps is stored a second time, alone on screen 1, besides its copy in the folder.
        storeShortcut(3, Favorites.CONTAINER_DESKTOP, 1, 0, 0);
        // The memory-boost row has only a type and a position, with no title or intent.
        ContentValues boost = new ContentValues();
        boost.put(Favorites.ITEM_TYPE, Favorites.ITEM_TYPE_MEMORY_BOOST);
        store(boost, Favorites.CONTAINER_DESKTOP, 0, 3, 0);
    }

    /**
     * The view must already be laid out, because a width or height of zero makes
     * Bitmap.createBitmap throw IllegalArgumentException. The path is relative to the working
     * directory, and the result of mkdirs is ignored because it returns false when the directory
     * already exists.
     */
    static void shot(View root, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the tree depth-first, two spaces deeper per level. An INVISIBLE or GONE view is
     * skipped together with its whole subtree.
     */
    static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Only ids whose top byte is 0x7f are looked up by name. The unsigned shift turns
        // View.NO_ID (-1) into 0xff, so a view without an id gets an empty name instead of a
        // failed resource lookup.
        String id = (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // A view with neither a name nor text is not printed, but its children still are.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + " " + id + text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }

    @Test
    public void start() throws Exception {
        // Under native graphics a running animator keeps the looper in frames at one instant:
        // animations here end at their first frame.
        ValueAnimator.setDurationScale(0f);
        // The apps and the stored desktop must exist before the activity is built, so that its
        // first load sees them.
        installApps();
        storeDesktop();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Runs the work the start posted to the main looper before the window is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = launcher.getWindow().getDecorView();
        shot(root, "launcher.png");
        print(launcher.findViewById(R.id.drag_layer), "");

        // the drawer, as the "all apps" gesture opens it
        launcher.showAllApps();
        // Lets one second of looper time pass so the drawer's opening finishes before the second
        // shot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shot(root, "drawer.png");
        System.out.println("Drawer:");
        // The drawer's rows are read from the recycler view of allApps.
        print(launcher.allApps.getRecyclerView(), "");
    }
}

package com.soldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.midelor.BubbleTextView;
import com.soldetra.theme.store.ThemeTabActivity;
import com.soldetra.theme.store.model.ThemeItem;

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
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.time.Duration;

/**
 * A theme applied in the theme store draws the apps its appfilter maps on the desktop, in folders
 * and in the drawer, and sets its wallpaper: a theme app, and a zip theme downloaded from the store.
 * Theme apps whose appfilter is in their assets, or has a scale tag with no value, draw theirs too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ThemeIconTest {
    /** The theme server, and a theme folder with no theme downloaded yet. */
    final ThemeStoreTest store = new ThemeStoreTest();
    private Launcher launcher;

    @Before
    public void setUp() throws Exception {
        // Under native graphics a running animator keeps the looper in frames at one instant.
        ValueAnimator.setDurationScale(0f);
        store.startServer();
        LauncherHost.installApps();
        LauncherHost.storeDesktop();
    }

    @After
    public void tearDown() {
        store.stopServer();
    }

    private static ShadowPackageManager packages() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    /** Installs target/test-theme.apk, which maps Mail and Clock, as an ADW icon theme app. */
    static void installThemeApp() {
        installThemeApp("com.example.icontheme", "target/test-theme.apk", "org.adw.launcher.THEMES");
    }

    /** Installs the apk as a theme app whose activity answers those theme actions. */
    static void installThemeApp(String packageName, String apk, String... actions) {
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = packageName;
        appInfo.sourceDir = appInfo.publicSourceDir = new File(apk).getAbsolutePath();
        PackageInfo pi = new PackageInfo();
        pi.packageName = appInfo.packageName;
        pi.applicationInfo = appInfo;
        packages().installPackage(pi);
        ComponentName cn = new ComponentName(appInfo.packageName, packageName + ".Main");
        ActivityInfo ai = packages().addActivityIfNotPresent(cn);
        ai.nonLocalizedLabel = "Icon Theme";
        ai.applicationInfo = appInfo;
        for (String action : actions) {
            packages().addIntentFilterForActivity(cn, new IntentFilter(action));
        }
    }

    /** Installs a stock app that the built-in appfilter maps and stores a shortcut to it. */
    static void installStockApp(String label, ComponentName cn, long container, int cellX) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages().addActivityIfNotPresent(cn).nonLocalizedLabel = label;
        packages().addIntentFilterForActivity(cn, filter);
        ContentValues v = new ContentValues();
        v.put(Favorites.ITEM_TYPE, Favorites.ITEM_TYPE_APPLICATION);
        v.put(Favorites.TITLE, label);
        v.put(Favorites.INTENT, com.midelor.ItemInfo.makeLaunchIntent(cn).toUri(0));
        v.put(Favorites.CONTAINER, container);
        v.put(Favorites.SCREEN, 0);
        v.put(Favorites.CELLX, cellX);
        v.put(Favorites.CELLY, 0);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Favorites.CONTENT_URI, v);
    }

    /** Opens the theme store, applies the listed theme of that package and waits for its dialog to close. */
    static Dialog apply(String packageName) throws Exception {
        return apply(Robolectric.buildActivity(ThemeTabActivity.class).setup().get(), packageName);
    }

    /** Applies the listed theme of that package in the open theme store. */
    static Dialog apply(ThemeTabActivity themes, String packageName) throws Exception {
        GridView installed = (GridView) themes.findViewById(R.id.grid_view);
        for (int i = 0; i < installed.getAdapter().getCount(); i++) {
            if (packageName.equals(((ThemeItem) installed.getAdapter().getItem(i)).packageName)) {
                installed.performItemClick(null, i, i);
            }
        }
        ListView actions = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom)).getChildAt(0);
        actions.performItemClick(actions.getAdapter().getView(0, null, actions), 0, 0);
        Dialog progress = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100 && progress.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return progress;
    }

    /** The colour in the middle of the icon of the view with that title. */
    static int icon(ViewGroup place, String title) {
        for (int i = 0; i < place.getChildCount(); i++) {
            View v = place.getChildAt(i);
            if (v instanceof BubbleTextView && title.contentEquals(v.getContentDescription())) {
                Drawable d = ((BubbleTextView) v).getIcon();
                Bitmap b = Bitmap.createBitmap(d.getBounds().width(), d.getBounds().height(), Bitmap.Config.ARGB_8888);
                d.draw(new Canvas(b));
                return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
            }
        }
        throw new AssertionError(title + " not shown");
    }

    private ViewGroup desktop() {
        return HomeScreenTest.page(launcher, 0).getShortcutsAndWidgets();
    }

    /** Opens the desktop folder in that cell. */
    private ViewGroup folder(int cellX, int cellY) {
        HomeScreenTest.page(launcher, 0).getChildAt(cellX, cellY).performClick();
        return launcher.getOpenFolder().contentPane;
    }

    private ViewGroup drawer() {
        launcher.closeFolder();
        launcher.showAllApps();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return launcher.allApps.getRecyclerView();
    }

    private static boolean wallpaperSet() {
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()))
                .getBitmap(WallpaperManager.FLAG_SYSTEM) != null;
    }

    @Test
    public void themeAppDrawsTheAppsItMapsAndSetsItsWallpaper() throws Exception {
        installThemeApp();
        launcher = HomeScreenTest.start();
        int ownMail = icon(desktop(), "Mail");
        int ownCamera = icon(desktop(), "Camera");

        assertFalse(apply("com.example.icontheme").isShowing());
        assertTrue(wallpaperSet());
        assertEquals(0xFF43A047, icon(desktop(), "Mail"));
        assertEquals(ownCamera, icon(desktop(), "Camera"));
        assertEquals(0xFFFB8C00, icon(folder(2, 0), "Clock"));
        ViewGroup drawer = drawer();
        assertEquals(0xFF43A047, icon(drawer, "Mail"));
        assertEquals(0xFFFB8C00, icon(drawer, "Clock"));

        // the built-in theme brings the apps' own icons back
        apply(launcher.getPackageName() + "androidL");
        assertEquals(ownMail, icon(desktop(), "Mail"));
    }

    @Test
    public void zipThemeDrawsTheStockAppsFromItsImagesAndSetsItsWallpaper() throws Exception {
        installStockApp("Phone", new ComponentName("com.android.contacts",
                "com.android.contacts.activities.DialtactsActivity"), Favorites.CONTAINER_DESKTOP, 3);
        installStockApp("Settings", new ComponentName("com.android.settings", "com.android.settings.Settings"),
                LauncherHost.storeFolder("Stock", 0, 0, 1), 0);
        store.downloadTheFirstOnlineTheme();
        launcher = HomeScreenTest.start();

        assertFalse(apply("com.soldetra.launcher.bluesky").isShowing());
        assertTrue(wallpaperSet());
        assertEquals(0xFFE53935, icon(desktop(), "Phone"));
        assertEquals(0xFF1E88E5, icon(folder(0, 1), "Settings"));
        ViewGroup drawer = drawer();
        assertEquals(0xFFE53935, icon(drawer, "Phone"));
        assertEquals(0xFF1E88E5, icon(drawer, "Settings"));
    }

    /** Browser, the first app the launcher draws after an apply, shows the theme's icon. */
    @Test
    public void themeAppsWithTheirAppfilterInAssetsOrWithABareScaleTagDrawTheAppsTheyMap() throws Exception {
        installThemeApp("com.example.assettheme", "target/test-asset-theme.apk", "org.adw.launcher.THEMES");
        installThemeApp("com.example.scaletheme", "target/test-scale-theme.apk", "org.adw.launcher.THEMES");
        launcher = HomeScreenTest.start();
        ViewGroup hotseat = launcher.hotseat.getLayout().getShortcutsAndWidgets();

        apply("com.example.assettheme");
        assertEquals(0xFF43A047, icon(hotseat, "Browser"));
        apply("com.example.scaletheme");
        assertEquals(0xFFFB8C00, icon(hotseat, "Browser"));
    }
}

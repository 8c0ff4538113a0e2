/*
 * Robolectric tests that drive the app drawer through the Launcher: opening and closing it,
 * search, sorting, the letter ruler and scrollbar, drawer styles, the first-run dialogs and the
 * recommended row for new installs. openDrawer builds the activity and shows the drawer, filling
 * the launcher, drawer and list fields that every helper reads, so it must run first. Apps come
 * from LauncherHost.installApps, which the asserts treat as seven titles, or from install, which
 * registers packages with a launcher intent filter directly on the shadow package manager. Styles
 * are switched by writing the drawer's shared preferences file and idling so the change is
 * applied.
 */
package com.soldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.midelor.BubbleTextView;
import com.midelor.ItemInfo;
import com.midelor.allapps.AllAppsContainerView;
import com.midelor.allapps.AllAppsRecyclerView;
import com.midelor.favorite.FavoriteManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

/** The app drawer, opened from the Launcher as the user opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DrawerTest {
    /**
     * The seven titles in name order, the order the drawer must show after
     * LauncherHost.installApps.
     */
    private static final List<String> BY_NAME = Arrays.asList("Browser", "Camera", "Clock", "Launcher", "Mail", "Maps", "Notes");

    /**
     * Set by openDrawer and null until it runs, so every helper that reads these fields needs
     * openDrawer first.
     */
    private Launcher launcher;
    private AllAppsContainerView drawer;
    private AllAppsRecyclerView list;

    private static void idle() {
        // Two seconds of simulated time, enough for the drawer animations and posted updates the
        // asserts wait on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void openDrawer() {
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // setup runs create, start and resume; idling before showAllApps lets the first bind
        // finish before the drawer is asked to open.
        idle();
        launcher.showAllApps();
        idle();
        drawer = launcher.allApps;
        list = (AllAppsRecyclerView) drawer.getRecyclerView();
    }

    /** The titles of the app icons the list shows, top to bottom. */
    private List<String> titles() {
        // Idles first so a query or style change made just before is applied before the children
        // are read; only attached icon views are read, so apps scrolled off screen are absent.
        idle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof BubbleTextView) {
                titles.add(((BubbleTextView) child).getText().toString());
            }
        }
        return titles;
    }

    private View iconOf(String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof BubbleTextView && ((BubbleTextView) child).getText().toString().equals(title)) {
                return child;
            }
        }
        // Matches the exact title among the shown icons; a missing icon fails the test with its
        // title instead of returning null.
        throw new AssertionError(title + " not shown");
    }

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        // The event goes straight to v, not through the window, so x and y are in v's own
        // coordinates.
        v.dispatchTouchEvent(ev);
        ev.recycle();
    }

    /** Registers an app installed at the given time, with a launchable main activity. */
    private static ComponentName install(String packageName, String label, long time) {
        // Builds the package with firstInstallTime set, which the custom order and the recommended
        // row depend on; the activity gets the same label and the MAIN/LAUNCHER filter so the
        // launcher lists it.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName cn = new ComponentName(packageName, packageName + ".Main");
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = packageName;
        appInfo.nonLocalizedLabel = label;
        appInfo.enabled = true;
        PackageInfo pi = new PackageInfo();
        pi.packageName = packageName;
        pi.applicationInfo = appInfo;
        pi.firstInstallTime = time;
        pm.installPackage(pi);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Returns the existing ActivityInfo when the component is already known, so the fields
        // below are set on it either way.
        ActivityInfo ai = pm.addActivityIfNotPresent(cn);
        ai.nonLocalizedLabel = label;
        ai.applicationInfo = appInfo;
        ai.exported = true;
        pm.addIntentFilterForActivity(cn, filter);
        return cn;
    }

    @Test
    public void opensWithTheAppsInNameOrderAndTheirLetters() {
        LauncherHost.installApps();
        openDrawer();
        assertEquals(LauncherStates.APPS, launcher.state);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals(BY_NAME, titles());
        // Letters are one per distinct first letter: Camera and Clock share C, Mail and Maps share
        // M, giving five sections for seven apps.
        assertEquals(Arrays.asList("B", "C", "L", "M", "N"), Arrays.asList(list.getSectionNames()));
    }

    @Test
    public void aQueryNarrowsTheListAndAnEmptyOneShowsAllAgain() {
        LauncherHost.installApps();
        openDrawer();
        // setText alone triggers the filtering; titles idles so the list reflects it.
        EditText query = (EditText) drawer.findViewById(R.id.search_box_input);
        query.setText("ma");
        assertEquals(Arrays.asList("Mail", "Maps"), titles());
        // "c" keeps Camera and Clock but not Launcher, which has a c inside, so a query does not
        // match any substring of a title.
        query.setText("c");
        assertEquals(Arrays.asList("Camera", "Clock"), titles());
        // An empty query restores the full list rather than showing nothing.
        query.setText("");
        assertEquals(BY_NAME, titles());

        // the search key starts the one match
        query.setText("cam");
        assertEquals(Arrays.asList("Camera"), titles());
        // The search action is the keyboard's search key; with one match left, that app is
        // started.
        query.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("com.example.camera", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());

        // back clears the query first, then closes the drawer
        query.setText("no");
        assertEquals(Arrays.asList("Notes"), titles());
        // The first back only clears the query and keeps the drawer open; the second, after
        // idling, returns to the desktop.
        launcher.onBackPressed();
        assertEquals("", query.getText().toString());
        assertEquals(BY_NAME, titles());
        assertEquals(LauncherStates.APPS, launcher.state);
        launcher.onBackPressed();
        idle();
        assertEquals(LauncherStates.WORKSPACE, launcher.state);
    }

    @Test
    public void aPullDownOpensTheSearchOverlay() {
        LauncherHost.installApps();
        openDrawer();
        View swipe = drawer.findViewById(R.id.swipe_search_vertical);
        // The pull runs from y 100 to 400 inside the swipe view, a 300-pixel drag straight down,
        // lifting where it ended.
        touch(swipe, MotionEvent.ACTION_DOWN, 200, 100);
        touch(swipe, MotionEvent.ACTION_MOVE, 200, 400);
        touch(swipe, MotionEvent.ACTION_UP, 200, 400);
        idle();
        // The overlay is looked for only among the drag layer's direct children.
        com.kk.midelor.swipesearch.view.DrawerSearchView overlay = findOverlay(launcher.dragLayer);
        assertNotNull(overlay);
        assertFalse(overlay.isHidden());
        ((EditText) overlay.getChildAt(0)).setText("no");
        // The overlay's first child is its query field and its second wraps the result grid; the
        // query "no" leaves one result, Notes.
        android.view.ViewGroup grid = (android.view.ViewGroup) ((android.view.ViewGroup) overlay.getChildAt(1)).getChildAt(0);
        assertEquals(1, grid.getChildCount());
        grid.getChildAt(0).performClick();
        assertEquals("com.example.notes", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
        // Starting an app from the overlay also hides it.
        assertTrue(overlay.isHidden());
    }

    /**
     * Returns the first direct child of that type, or null, which the caller's assertNotNull turns
     * into a failure.
     */
    private static com.kk.midelor.swipesearch.view.DrawerSearchView findOverlay(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof com.kk.midelor.swipesearch.view.DrawerSearchView) {
                return (com.kk.midelor.swipesearch.view.DrawerSearchView) group.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aTapStartsTheApp() {
        LauncherHost.installApps();
        openDrawer();
        // performClick runs the icon's click listener without touch events, so this checks the
        // launch path, not hit testing.
        iconOf("Camera").performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(new ComponentName("com.example.camera", "com.example.camera.Main"), started.getComponent());
    }

    @Test
    public void theMenuSortsByCustomOrderAndByName() {
        LauncherHost.installApps();
        openDrawer();
        drawer.findViewById(R.id.fab_sort_custom).performClick();
        // custom order: the newest install first (the launcher itself has no install time here)
        assertEquals(Arrays.asList("Browser", "Notes", "Maps", "Clock", "Camera", "Mail", "Launcher"), titles());
        // Sorting by name afterwards must restore BY_NAME exactly, so the custom order does not
        // stick.
        drawer.findViewById(R.id.fab_sort_by_name).performClick();
        assertEquals(BY_NAME, titles());

        // the top menu: its second item is the secondary action, the custom order
        drawer.findViewById(R.id.spinner).performClick();
        idle();
        // After idling, the latest popup Robolectric tracked is the one the spinner just opened.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.ListView items = findList(popup.getContentView());
        // The click goes through the list's item-click listener at position 1, as a tap on the
        // second row would.
        items.performItemClick(items.getChildAt(1), 1, items.getItemIdAtPosition(1));
        assertEquals(Arrays.asList("Browser", "Notes", "Maps", "Clock", "Camera", "Mail", "Launcher"), titles());
    }

    private static android.widget.ListView findList(View v) {
        // Depth-first search of the popup content for the first ListView, returning null if there
        // is none.
        if (v instanceof android.widget.ListView) {
            return (android.widget.ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.ListView found = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Where the ruler draws each letter: the top of its glyph and its alpha (255 when lit). */
    private static Map<String, float[]> drawnLetters(View ruler) {
        // A Canvas subclass records each drawText(String, x, y, Paint) call; y is the baseline and
        // ascent is negative, so baseline 100 with ascent -30 gives a glyph top of 70. A letter
        // drawn twice keeps its last call.
        Map<String, float[]> drawn = new HashMap<>();
        ruler.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.put(text, new float[] {y + paint.ascent(), paint.getAlpha()});
            }
        });
        return drawn;
    }

    /** Touches the drawer at the window's x, at the height where the ruler draws the letter. */
    private void touchLetter(View ruler, int action, String letter, float x) {
        int[] at = new int[2];
        int[] origin = new int[2];
        ruler.getLocationInWindow(at);
        drawer.getLocationInWindow(origin);
        // Glyph top plus half the ruler's text size lands near the letter's middle; both
        // coordinates are then made relative to the drawer, which gets the event. E.g. ruler at
        // window y 200, drawer at 100, glyph top 70, text size 30: y = 200 - 100 + 70 + 15 = 185.
        float y = drawnLetters(ruler).get(letter)[0] + launcher.getResources().getDimension(com.midelor.R.dimen.drawer_ruler_text_size) / 2;
        touch(drawer, action, x - origin[0], at[1] - origin[1] + y);
    }

    /** Three apps for each letter, Alpha 1 to Zulu 3. */
    private static void installAlphabet() {
        String[] words = {"Alpha", "Bravo", "Charlie", "Delta", "Echo", "Foxtrot", "Golf", "Hotel", "India",
                "Juliett", "Kilo", "Lima", "Mike", "November", "Oscar", "Papa", "Quebec", "Romeo", "Sierra",
                "Tango", "Uniform", "Victor", "Whiskey", "Xray", "Yankee", "Zulu"};
        // 26 words times 3 gives 78 apps, far more than one screen, so the list must scroll; all
        // three apps of a word share install time 1000 + i, e.g. 1002 for the Charlie apps.
        for (int i = 0; i < words.length; i++) {
            for (int n = 1; n <= 3; n++) {
                install("com.example." + words[i].toLowerCase() + n, words[i] + " " + n, 1000 + i);
            }
        }
    }

    @Test
    public void scrollingAwayHidesTheScrollToTopButtonAndTheTopShowsItAgain() {
        installAlphabet();
        openDrawer();
        // The button's scale, not its visibility, tells whether it is shown.
        View scrollTop = drawer.findViewById(R.id.top_menu_container).findViewById(R.id.fab_scroll_top);
        boolean[] ran = {false};
        // A runnable posted on another view checks that the main looper keeps running other work
        // while the drawer scrolls; 500 ms falls inside the two-second idle.
        launcher.workspace.postDelayed(() -> ran[0] = true, 500);
        list.scrollBy(0, list.getHeight());
        idle();
        assertEquals(0f, scrollTop.getScaleX(), 0f);
        assertTrue("the window's other work still runs", ran[0]);
        ran[0] = false;
        // 1500 ms also lies within the next two-second idle.
        launcher.workspace.postDelayed(() -> ran[0] = true, 1500);
        list.scrollToPosition(0);
        idle();
        assertEquals(1f, scrollTop.getScaleX(), 0f);
        assertTrue(ran[0]);
    }

    @Test
    public void draggingAlongTheRulerJumpsToTheLetterUnderTheFingerAndLightsIt() {
        installAlphabet();
        openDrawer();
        View ruler = drawer.findViewById(R.id.ruler);
        int[] rulerAt = new int[2];
        int[] iconAt = new int[2];
        ruler.getLocationInWindow(rulerAt);
        View fourth = iconOf("Bravo 1");
        fourth.getLocationInWindow(iconAt);
        // With three apps per letter, Bravo 1 is the fourth icon; sharing Alpha 1's top shows four
        // icons fit in one row.
        assertEquals("four icons a row", iconOf("Alpha 1").getTop(), fourth.getTop());
        // The icon's right edge, in window coordinates, must not pass the ruler's left edge.
        assertTrue("clear of the ruler", iconAt[0] + fourth.getWidth() <= rulerAt[0]);
        // iconAt is reused here for the top menu's window position; the ruler's bottom must not
        // reach below the menu's top.
        drawer.findViewById(R.id.top_menu_container).getLocationInWindow(iconAt);
        assertTrue("no letter under the menu button", rulerAt[1] + ruler.getHeight() <= iconAt[1]);

        // The ruler's horizontal centre in window coordinates; touchLetter makes it relative to
        // the drawer.
        float onRuler = rulerAt[0] + ruler.getWidth() / 2f;
        touchLetter(ruler, MotionEvent.ACTION_DOWN, "C", onRuler);
        // Down on C then a move to P without lifting: the list must jump to P's section, light its
        // icons with a scale above 1 and draw P at full alpha, while the O section before it stays
        // at scale 1.
        touchLetter(ruler, MotionEvent.ACTION_MOVE, "P", onRuler);
        idle();
        assertTrue(titles().contains("Papa 1"));
        assertTrue("the section's icons are lit", iconOf("Papa 3").getScaleX() > 1f);
        assertEquals("the ones before are not", 1f, iconOf("Oscar 3").getScaleX(), 0.001f);
        assertEquals(255f, drawnLetters(ruler).get("P")[1], 0f);
        // Lifting the finger must unlight the section.
        touchLetter(ruler, MotionEvent.ACTION_UP, "P", onRuler);
        idle();
        assertEquals(1f, iconOf("Papa 3").getScaleX(), 0.001f);

        // the thumb, drawn beside the ruler, takes the same drag
        android.graphics.Point thumb = list.scrollbar.getThumbOffset();
        // The thumb offset is inside the list; adding the list's window position gives the thumb's
        // window point.
        list.getLocationInWindow(iconAt);
        float onThumb = iconAt[0] + thumb.x + list.getScrollbarWidth() / 2f;
        assertTrue("the thumb is beside the ruler", onThumb >= rulerAt[0] + ruler.getWidth());
        // The down hits the thumb's centre: list x + thumb x + half the scrollbar width, and list
        // y + thumb y + half the thumb height.
        touch(drawer, MotionEvent.ACTION_DOWN, onThumb, iconAt[1] + thumb.y + list.scrollbar.getThumbHeight() / 2f);
        // The move uses F's height at the thumb's x, so a drag started on the thumb maps heights
        // to letters as the ruler does.
        touchLetter(ruler, MotionEvent.ACTION_MOVE, "F", onThumb);
        idle();
        assertTrue("the section's icons are lit", iconOf("Foxtrot 3").getScaleX() > 1f);
        assertEquals(255f, drawnLetters(ruler).get("F")[1], 0f);
        // F's glyph top, moved from ruler to list coordinates; the thumb's y must lie within one
        // thumb height of it.
        float finger = drawnLetters(ruler).get("F")[0] + rulerAt[1] - iconAt[1];
        assertEquals("the thumb under the finger", finger, thumb.y, list.scrollbar.getThumbHeight());
        touchLetter(ruler, MotionEvent.ACTION_UP, "F", onThumb);
    }

    @Test
    public void aDrawerPreferenceChangeRestylesIt() {
        LauncherHost.installApps();
        openDrawer();
        // Read through the icon's own context, so the color resolves against the theme the icon
        // uses.
        int darkText = iconOf("Mail").getContext().getResources().getColor(com.midelor.R.color.drawer_text_dark);
        assertEquals(darkText, ((BubbleTextView) iconOf("Mail")).getCurrentTextColor());
        RecyclerView.Adapter adapter = list.getAdapter();
        // countBreaks counts adapter items of view type 0; the default style has one.
        assertEquals(1, countBreaks(adapter));

        // Both keys are written in one commit; idling lets the drawer rebuild from them.
        launcher.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).edit()
                .putString("ui_drawer_style", "vertical_sections")
                .putString("ui_drawer_color", "#FFF5F5F5").commit();
        idle();
        // a letter starts its own row, but one leaving a single app on its row takes the next in
        // (Browser with C, Launcher with M); the light drawer has dark titles
        assertEquals(3, countBreaks(adapter));
        int lightText = launcher.getResources().getColor(com.midelor.R.color.drawer_text_light);
        assertEquals(lightText, ((BubbleTextView) iconOf("Mail")).getCurrentTextColor());
    }

    @Test
    public void theHorizontalStyleShowsTheAppsOnPagesAndTheTopMenuReturnsAfterIt() {
        LauncherHost.installApps();
        openDrawer();
        launcher.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).edit()
                .putString("ui_drawer_style", "horizontal").commit();
        idle();
        View pages = drawer.findViewById(R.id.paged_view);
        // In the horizontal style the paged layout's container shows and the vertical list's
        // container is gone.
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.customize_layout).getVisibility());
        assertEquals(View.GONE, drawer.findViewById(R.id.apps_container).getVisibility());
        // The first page's children are the app icons in name order, so the child at index 2 is
        // Clock.
        android.view.ViewGroup first = (android.view.ViewGroup) ((android.view.ViewGroup) pages).getChildAt(0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < first.getChildCount(); i++) {
            shown.add(((BubbleTextView) first.getChildAt(i)).getText().toString());
        }
        assertEquals(BY_NAME, shown);
        ((BubbleTextView) first.getChildAt(2)).performClick();
        assertEquals(new ComponentName("com.example.clock", "com.example.clock.Main"),
                shadowOf(launcher).getNextStartedActivity().getComponent());
        // The spinner's container is hidden in the horizontal style and must come back once a
        // vertical style is chosen.
        assertEquals(View.GONE, drawer.findViewById(R.id.spinner_container).getVisibility());

        launcher.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).edit()
                .putString("ui_drawer_style", "vertical_compact").commit();
        idle();
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.apps_container).getVisibility());
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.spinner_container).getVisibility());
    }

    @Test
    public void theFirstOpeningShowsTheGuideOnceThenASwipeOffersTheStyles() {
        LauncherHost.installApps();
        openDrawer();
        // openDrawer showed the first-run guide; getLatestDialog returns the dialog shown most
        // recently.
        android.app.Dialog first = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.findViewById(R.id.guide_close_button).performClick();
        assertFalse(first.isShowing());
        // a sideways swipe on the drawer brings up the style options, once
        touch(drawer, MotionEvent.ACTION_DOWN, drawer.getWidth() / 2f, 600);
        // A 100-pixel move right with 5 pixels of drift, from the drawer's middle x at y 600,
        // reads as a sideways swipe.
        touch(drawer, MotionEvent.ACTION_UP, drawer.getWidth() / 2f + 100, 605);
        idle();
        android.app.Dialog guide = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A dialog other than the guide must now be the latest one: the style options.
        assertNotEquals(first, guide);
        ((android.widget.RadioButton) guide.findViewById(R.id.radio_vertical_sections)).setChecked(true);
        // With the sections radio checked, the options button must save that style and close the
        // dialog.
        guide.findViewById(R.id.guide_options_button).performClick();
        idle();
        assertFalse(guide.isShowing());
        assertEquals("vertical_sections", launcher.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE)
                .getString("ui_drawer_style", ""));
        // The saved style reaches the list: three type-0 items, as in the preference test.
        assertEquals(3, countBreaks(list.getAdapter()));

        touch(drawer, MotionEvent.ACTION_DOWN, drawer.getWidth() / 2f, 600);
        touch(drawer, MotionEvent.ACTION_UP, drawer.getWidth() / 2f + 100, 605);
        launcher.onBackPressed();
        launcher.showAllApps();
        idle();
        // After another swipe, a back and a reopening, the latest dialog is still the options one,
        // so no dialog was shown again.
        assertEquals(guide, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    /**
     * Counts over every adapter position, not only the attached views.
     */
    private static int countBreaks(RecyclerView.Adapter adapter) {
        int breaks = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == 0) {
                breaks++;
            }
        }
        return breaks;
    }

    @Test
    public void backAndATapBesideTheCardCloseItToTheDesktop() {
        LauncherHost.installApps();
        openDrawer();
        launcher.onBackPressed();
        idle();
        assertEquals(LauncherStates.WORKSPACE, launcher.state);
        assertEquals(View.GONE, drawer.getVisibility());
        assertEquals(View.VISIBLE, launcher.workspace.getVisibility());
        // After back and idling, the workspace and hotseat must be visible at full alpha, so the
        // close has finished.
        assertEquals(1f, launcher.workspace.getAlpha(), 0.001f);
        assertEquals(View.VISIBLE, launcher.hotseat.getVisibility());
        assertEquals(1f, launcher.hotseat.getAlpha(), 0.001f);

        launcher.showAllApps();
        idle();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        // A tap at x = 2, half way down, hits the drawer's left edge beside the card and must
        // close it as back does.
        touch(drawer, MotionEvent.ACTION_DOWN, 2, drawer.getHeight() / 2f);
        touch(drawer, MotionEvent.ACTION_UP, 2, drawer.getHeight() / 2f);
        idle();
        assertEquals(LauncherStates.WORKSPACE, launcher.state);
        assertEquals(View.GONE, drawer.getVisibility());
    }

    @Test
    public void aNewlyInstalledAppIsRecommendedUntilItIsLaunched() throws Exception {
        LauncherHost.installApps();
        openDrawer();
        // Installed now, so its install time is the newest of all apps.
        ComponentName cn = install("com.example.zebra", "Zebra", System.currentTimeMillis());
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.zebra"));
        // The package-added intent goes straight to the model's onReceive instead of being
        // broadcast, with the launcher as context.
        LauncherAppState.getInstance().getModel().onReceive(launcher, added);
        idle();
        // the recommended row comes first, with the new app
        assertEquals(8, list.getAdapter().getItemViewType(1));
        // Before this, position 1 must have view type 8; the first icon shown must be Zebra.
        assertEquals("Zebra", titles().get(0));
        FavoriteManager favorites = FavoriteManager.getInstance(launcher);
        // Until launched, the component's flattened package/class name is not in the favorites'
        // installed set.
        assertFalse(favorites.getInstalledComponents().contains(cn.flattenToString()));

        iconOf("Zebra").performClick();
        assertEquals(cn, shadowOf(launcher).getNextStartedActivity().getComponent());
        // After the click it is in the set.
        assertTrue(favorites.getInstalledComponents().contains(cn.flattenToString()));
    }
}

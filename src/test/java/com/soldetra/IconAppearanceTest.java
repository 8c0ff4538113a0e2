/*
 * Walks the settings path, SettingsActivity then the Desktop or App drawer page then its Icon and
 * label row, to reach IconAndLabelSet, and checks its preview and that choices made there reach
 * the Launcher's icons. openAppearance does the navigation and returns the controller of the
 * screen it starts; chooseLargestIconAndRed makes choices through that screen's views and tears it
 * down; firstDrawerIcon reads the outcome from the drawer. Runs at a fixed 360 by 640 dp xhdpi
 * screen.
 */
package com.soldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.midelor.BubbleTextView;
import com.midelor.ResIds;
import com.midelor.Utilities;
import com.midelor.settings.SettingsStore;
import com.midelor.settings.IconAndLabelSet;
import com.soldetra.setting.pref.SettingsActivity;
import com.soldetra.setting.pref.fragments.DesktopPreferences;
import com.soldetra.setting.pref.fragments.DrawerPreferences;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The Icon and label screen, reached from the Desktop and App drawer settings; what it stores shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IconAppearanceTest {
    /**
     * The colour whose swatch is looked up by background and then expected as the label colour.
     */
    private static final int RED = 0xFFF44336;
    /**
     * Titles of the installed apps; the preview may show any four of them.
     */
    private static final List<String> APP_TITLES = Arrays.asList("Mail", "Camera", "Clock", "Maps", "Notes", "Browser", "Launcher");
    private Launcher launcher;

    @Before
    public void setUp() {
        LauncherHost.installApps();
        LauncherHost.storeDesktop();
        launcher = HomeScreenTest.start();
    }

    private static void idle() {
        // Two seconds of main-looper time let the drawer open and stored changes apply before
        // views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Settings, then the Desktop or App drawer page, then its Icon and label row: the screen it starts. */
    private static ActivityController<IconAndLabelSet> openAppearance(Class<?> page, String key, String type) {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        // The main list's preference whose fragment is the wanted page is clicked;
        // executePendingTransactions makes that page replace the main fragment under the same tag,
        // so the second lookup finds the page.
        PreferenceFragment main = (PreferenceFragment) settings.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        PreferenceScreen screen = main.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            if (page.getName().equals(screen.getPreference(i).getFragment())) {
                main.onPreferenceTreeClick(screen, screen.getPreference(i));
            }
        }
        settings.getFragmentManager().executePendingTransactions();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        screen = fragment.getPreferenceScreen();
        Preference row = fragment.findPreference(key);
        // The row is clicked by its position in the root adapter, as a tap on the list would be;
        // the started intent must name IconAndLabelSet and carry AppearanceType "desktop" or
        // "drawer".
        for (int i = 0; i < screen.getRootAdapter().getCount(); i++) {
            if (screen.getRootAdapter().getItem(i) == row) {
                screen.onItemClick(null, null, i, 0);
            }
        }
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(IconAndLabelSet.class.getName(), started.getComponent().getClassName());
        assertEquals(type, started.getStringExtra("AppearanceType"));
        return Robolectric.buildActivity(IconAndLabelSet.class, started).setup();
    }

    /** Moves the icon size to its largest step and picks red for the labels, then leaves. */
    private static void chooseLargestIconAndRed(ActivityController<IconAndLabelSet> controller) {
        IconAndLabelSet screen = controller.get();
        SeekBar iconSize = (SeekBar) screen.findViewById(ResIds.iconScaleSeekBar);
        // The largest step, which the tests expect to draw icons at 1.2 times the base size.
        iconSize.setProgress(iconSize.getMax());
        // Whichever of the dark and light options is visible is clicked; it opens the colour
        // dialog in which the red swatch is found.
        View option = screen.findViewById(ResIds.darkOption).getVisibility() == View.VISIBLE
                ? screen.findViewById(ResIds.darkOption) : screen.findViewById(ResIds.lightOption);
        option.performClick();
        swatch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RED).performClick();
        // Finishing and running the lifecycle to destroy, then idling, lets the Launcher apply the
        // stored choices before the assertions.
        screen.finish();
        controller.pause().stop().destroy();
        idle();
    }

    private static View swatch(View v, int color) {
        // Depth-first search returning the first view whose ColorDrawable background has exactly
        // that ARGB colour, or null if none has.
        if (v.getBackground() instanceof ColorDrawable && ((ColorDrawable) v.getBackground()).getColor() == color) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = swatch(((ViewGroup) v).getChildAt(i), color);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private BubbleTextView firstDrawerIcon() {
        launcher.showAllApps();
        idle();
        ViewGroup list = launcher.allApps.getRecyclerView();
        // Returns the first laid-out BubbleTextView, or null if none; with the drawer in name
        // order that is Browser.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof BubbleTextView) {
                return (BubbleTextView) list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void bothSettingsPagesOpenTheScreenWithFourApps() {
        // The drawer background is stored before the screens open; after the loop screen is the
        // drawer's, whose preview stands on that colour.
        SettingsStore.putInt(launcher, "ui_drawer_background", 0xFF336699);
        String[] types = {"desktop", "drawer"};
        Class<?>[] pages = {DesktopPreferences.class, DrawerPreferences.class};
        String[] keys = {"pref_desktop_icon_and_label", "pref_drawer_icon_and_label"};
        IconAndLabelSet screen = null;
        for (int i = 0; i < 2; i++) {
            screen = openAppearance(pages[i], keys[i], types[i]).get();
            ViewGroup preview = ((CellLayout) screen.findViewById(ResIds.cellLayout)).getShortcutsAndWidgets();
            HashSet<String> titles = new HashSet<>();
            for (int j = 0; j < preview.getChildCount(); j++) {
                titles.add(((BubbleTextView) preview.getChildAt(j)).getText().toString());
            }
            // Four distinct titles, all among the installed apps.
            assertEquals(4, titles.size());
            assertTrue(APP_TITLES.containsAll(titles));
        }
        // The drawer's preview stands on the drawer's stored background colour.
        assertEquals(0xFF336699, ((ColorDrawable) screen.findViewById(ResIds.drawerBackground).getBackground()).getColor());
    }

    @Test
    public void desktopChoiceShowsOnTheDesktopShortcuts() {
        chooseLargestIconAndRed(openAppearance(DesktopPreferences.class, "pref_desktop_icon_and_label", "desktop"));
        BubbleTextView mail = (BubbleTextView) HomeScreenTest.page(launcher, 0).getChildAt(0, 0);
        assertEquals("Mail", mail.getText().toString());
        // Example: a base icon size of 48 px gives (int) 57.6 = 57 px as the icon's bound width.
        assertEquals((int) (Utilities.getIconSize(launcher.getResources()) * 1.2f), mail.getIcon().getBounds().width());
        assertEquals(RED, mail.getCurrentTextColor());
    }

    @Test
    public void drawerChoiceShowsOnTheDrawerIcons() {
        // Opens and closes the drawer once before the change; the check afterwards reopens it and
        // reads the first icon.
        firstDrawerIcon();
        launcher.closeAllApps(false);
        chooseLargestIconAndRed(openAppearance(DrawerPreferences.class, "pref_drawer_icon_and_label", "drawer"));
        BubbleTextView icon = firstDrawerIcon();
        assertEquals((int) (Utilities.getIconSize(launcher.getResources()) * 1.2f), icon.getIcon().getBounds().width());
        assertEquals(RED, icon.getCurrentTextColor());
    }

    @Test
    public void drawerLabelsOffThenOnShowAgain() {
        assertEquals("Browser", firstDrawerIcon().getText().toString());
        // With labels stored off the first icon's text is empty; storing them on again brings back
        // Browser.
        SettingsStore.putBoolean(launcher, "ui_drawer_show_icon_labels", false);
        idle();
        assertEquals("", firstDrawerIcon().getText().toString());
        SettingsStore.putBoolean(launcher, "ui_drawer_show_icon_labels", true);
        idle();
        assertEquals("Browser", firstDrawerIcon().getText().toString());
    }
}

/*
 * Drives the settings activity under Robolectric from its first preference fragment to the gesture
 * fragment, then checks that a gesture row starts the app chooser. The test clicks the row that
 * opens the gesture fragment, applies the pending fragment change, and reads the same fragment tag
 * again, which should now hold the gesture fragment.
 */
package com.soldetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.soldetra.gesture.AppChooserActivity;
import com.soldetra.setting.pref.SettingsActivity;
import com.soldetra.setting.pref.fragments.GesturePreferences;
import com.soldetra.setting.pref.fragments.RemoveAdPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings open on their first screen; its Gestures row leads to the gesture picker. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    @Test
    public void gesturesRowOpensThePicker() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        PreferenceFragment main = (PreferenceFragment) activity.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        assertTrue(main instanceof RemoveAdPreferences);

        PreferenceScreen screen = main.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            Preference row = screen.getPreference(i);
            // Rows are matched by the fragment class they open, not by key or position; if none
            // matches, nothing is clicked and the next check fails.
            if (GesturePreferences.class.getName().equals(row.getFragment())) {
                main.onPreferenceTreeClick(screen, row);
            }
        }
        // Applies any fragment change the click queued, so the tag lookup below sees it.
        activity.getFragmentManager().executePendingTransactions();
        PreferenceFragment gestures = (PreferenceFragment) activity.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        assertTrue(gestures instanceof GesturePreferences);

        Preference doubleTap = gestures.findPreference("pref_guesture_desktop_double_tap");
        // Calls the row's listener directly; the shadow records the intent it starts.
        doubleTap.getOnPreferenceClickListener().onPreferenceClick(doubleTap);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppChooserActivity.class.getName(), started.getComponent().getClassName());
        // The extra carries the same key the row was found by.
        assertEquals("pref_guesture_desktop_double_tap", started.getStringExtra("preference_key"));
    }
}

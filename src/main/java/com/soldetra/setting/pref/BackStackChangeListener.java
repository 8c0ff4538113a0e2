/*
 * After every push or pop, finds the fragment tagged SETTINGS_FRAGMENT and shows its title in the
 * settings toolbar. This keeps the toolbar title matched to whichever page ends up on screen.
 */
package com.soldetra.setting.pref;

import android.app.FragmentManager;

import com.kk.preferencelib.fragments.TitledPreferenceFragment;

final class BackStackChangeListener implements
        FragmentManager.OnBackStackChangedListener {
    final SettingsActivity settingsActivity;

    BackStackChangeListener(SettingsActivity activity) {
        settingsActivity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        FragmentManager fm = settingsActivity.getFragmentManager();
        // Every fragment put under this tag must be a TitledPreferenceFragment, or this cast throws.
        TitledPreferenceFragment fragment = (TitledPreferenceFragment)fm.findFragmentByTag("SETTINGS_FRAGMENT");
        settingsActivity.setTitleText(fragment.getTitle());
    }
}

/*
 * Builds the theme settings screen with two managed entries. The icon theme entry shows the
 * current theme name and sends updates to ThemeIconUpdater and clicks to ThemeStoreClickListener.
 * The screen orientation list is the other entry. saveOrientation stores a new orientation string
 * and then updates the summary from its integer value, and updateOrientationSummary maps codes 0
 * to 3 to label strings.
 */
package com.soldetra.setting.pref.fragments;

import android.os.Bundle;
import android.text.TextUtils;

import com.soldetra.R;
import com.soldetra.settings.TrebuchetPrefs;
import com.soldetra.settings.stub.CustomPreference;
import com.kk.preferencelib.preferences.SummaryListPreference;
import com.midelor.icons.IconThemeLoader;

public class ThemePreferences extends BasePreferences
  {

    CustomPreference iconThemePreference;
    private SummaryListPreference orientationPreference;

    final void updateOrientationSummary(int orientation) {
        // The isAdded check avoids getResources on a detached fragment, since listeners may call
        // this after the screen is gone.
        if (!isAdded())
            return;
        // Codes outside 0 to 3 match no case and leave the summary unchanged.
        switch (orientation) {
            case 0:
                orientationPreference.setSummary(getResources().getString(R.string.screen_orientation_unspecified));
                break;

            case 1:
                orientationPreference.setSummary(getResources().getString(R.string.screen_orientation_portrait));

                break;
            case 2:
                orientationPreference.setSummary(getResources().getString(R.string.screen_orientation_landscape));
                break;
            case 3:
                orientationPreference.setSummary(getResources().getString(R.string.screen_orientation_auto));
                break;
        }
    }

    static void saveOrientation(ThemePreferences preferences, String value) {
        // The value is stored first and parsed afterwards, so a non-numeric value is saved before
        // parseInt throws NumberFormatException.
        TrebuchetPrefs.setStringPref(preferences.activityContext, "ui_theme_screen_orientation", value);
        preferences.updateOrientationSummary(Integer.parseInt(value));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_theme);

        IconThemeLoader.getThemeFileName(activityContext);
        iconThemePreference = (CustomPreference) findPreference("pref_icon_theme");
        if (iconThemePreference != null)
            iconThemePreference.setUpdateListener(new ThemeIconUpdater(ThemePreferences.this));
        // Falls back to the theme's name when no file name is stored.
        String pref = IconThemeLoader.getThemeFileName(getActivity());
        if (TextUtils.isEmpty(pref))
            pref = IconThemeLoader.getThemeName(getActivity());
        iconThemePreference.setSummary(pref);
        // The built-in theme and an empty name both show the fixed "Android N Theme" label.
        if(pref.equals(getActivity().getPackageName() + "androidL")||TextUtils.isEmpty(pref))
            iconThemePreference.setSummary("Android N Theme");
        iconThemePreference.setOnPreferenceClickListener(new ThemeStoreClickListener(ThemePreferences.this));

        orientationPreference = (SummaryListPreference)findPreference("ui_theme_screen_orientation");
        // The change listener is attached before the initial summary is set, so later changes and
        // the first display use the same mapping.
        orientationPreference.setOnPreferenceChangeListener(new OrientationChangeListener(ThemePreferences.this));
        // The default "0" makes an unset orientation show the unspecified label.
        updateOrientationSummary(Integer.parseInt(TrebuchetPrefs.getStringPref(activityContext, "ui_theme_screen_orientation", "0")));

    }
  }

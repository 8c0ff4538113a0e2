/*
 * Base for the settings fragments here: it points every instance at one fixed, named
 * shared-preferences file.
 */
package com.soldetra.setting.pref.fragments;

import android.os.Bundle;

import com.kk.preferencelib.fragment.SettingsFragment;

public class BasePreferences
        extends SettingsFragment
{
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // This runs inside super.onCreate of subclasses, which inflate their preferences only
    // afterwards, so those preferences bind to this file.
    getPreferenceManager().setSharedPreferencesName("trebuchet_preferences");
  }
}

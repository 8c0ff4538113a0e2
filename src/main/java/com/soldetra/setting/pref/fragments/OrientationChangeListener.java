package com.soldetra.setting.pref.fragments;

import android.preference.Preference;

final class OrientationChangeListener
  implements Preference.OnPreferenceChangeListener
{
  final ThemePreferences preferences;

  OrientationChangeListener(ThemePreferences paramThemePreferences)
  {
    this.preferences = paramThemePreferences;
  }
  
  public final boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
    // The cast assumes a String value; returning false rejects the change, so the preference
    // itself stores nothing.
    ThemePreferences.saveOrientation(this.preferences, (String)paramObject);
    
    return false;
  }
}

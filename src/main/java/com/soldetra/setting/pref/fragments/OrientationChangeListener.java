/*
 * Change handler that hands the new orientation, cast to String, to
 * ThemePreferences.saveOrientation. It returns false so the preference does not store the new
 * value itself.
 */
package com.soldetra.setting.pref.fragments;

import android.preference.Preference;

final class OrientationChangeListener
  implements Preference.OnPreferenceChangeListener
{
  final ThemePreferences preferences;

  OrientationChangeListener(ThemePreferences themePreferences)
  {
    this.preferences = themePreferences;
  }
  
  public final boolean onPreferenceChange(Preference preference, Object newValue)
  {
    ThemePreferences.saveOrientation(this.preferences, (String)newValue);
    
    return false;
  }
}

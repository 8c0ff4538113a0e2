/*
 * Click handler that opens the theme store activity from the hosting activity and then finishes
 * that host. The cast requires the host to be a SettingsActivity.
 */
package com.soldetra.setting.pref.fragments;

import android.content.Intent;
import android.preference.Preference;

import com.soldetra.setting.pref.SettingsActivity;
import com.soldetra.theme.store.ThemeTabActivity;

final class ThemeStoreClickListener
  implements Preference.OnPreferenceClickListener
{
  final ThemePreferences preferences;

  ThemeStoreClickListener(ThemePreferences themePreferences)
  {
    this.preferences = themePreferences;
  }
  
  public final boolean onPreferenceClick(Preference preference)
  {
    Intent intent = new Intent(this.preferences.getActivity(), ThemeTabActivity.class);
    // The store is started before finish is called, so the host is still live when startActivity
    // runs.
    this.preferences.getActivity().startActivity(intent);
    ((SettingsActivity)this.preferences.getActivity()).finish();
    
    return false;
  }
}

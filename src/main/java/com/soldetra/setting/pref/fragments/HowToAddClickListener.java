/*
 * Click handler that asks DesktopPreferences to show its how-to-add dialog for this fragment and
 * returns true, marking the click as handled.
 */
package com.soldetra.setting.pref.fragments;

import android.preference.Preference;

final class HowToAddClickListener
  implements Preference.OnPreferenceClickListener
{
  final DesktopPreferences preferences;

  HowToAddClickListener(DesktopPreferences desktopPreferences)
  {
    this.preferences = desktopPreferences;
  }
  
  public final boolean onPreferenceClick(Preference preference)
  {
    DesktopPreferences.showHowToAddDialog(this.preferences);
    
    return true;
  }
}

/*
 * Click handler that asks CommonPreferences to show its set-default-launcher dialog on the
 * fragment's activity, returning false so default click handling still runs.
 */
package com.soldetra.setting.pref.fragments;

import android.preference.Preference;

final class SetDefaultLauncherClickListener
  implements Preference.OnPreferenceClickListener
{
  final CommonPreferences preferences;

  SetDefaultLauncherClickListener(CommonPreferences commonPreferences)
  {
    this.preferences = commonPreferences;
  }

  public final boolean onPreferenceClick(Preference preference)
  {
    CommonPreferences.showSetDefaultDialog(this.preferences, this.preferences.getActivity());
    return false;
  }
}

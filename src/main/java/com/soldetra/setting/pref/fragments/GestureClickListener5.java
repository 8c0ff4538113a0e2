package com.soldetra.setting.pref.fragments;

import android.preference.Preference;

final class GestureClickListener5
  implements Preference.OnPreferenceClickListener
{
  final GesturePreferences preferences;

  GestureClickListener5(GesturePreferences paramGesturePreferences)
  {
    this.preferences = paramGesturePreferences;
  }

  public final boolean onPreferenceClick(Preference preference)
  {
    // The clicked preference goes to chooseApp, so one call serves every gesture entry; false
    // leaves default handling.
    GesturePreferences.chooseApp(this.preferences.getActivity(), preference);
    return false;
  }
}

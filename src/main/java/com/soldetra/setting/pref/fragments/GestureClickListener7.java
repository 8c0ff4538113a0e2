package com.soldetra.setting.pref.fragments;

import android.preference.Preference;

final class GestureClickListener7
  implements Preference.OnPreferenceClickListener
{
  final GesturePreferences preferences;

  GestureClickListener7(GesturePreferences paramGesturePreferences)
  {
    this.preferences = paramGesturePreferences;
  }

  public final boolean onPreferenceClick(Preference preference)
  {
    // The clicked preference is passed to chooseApp, so the same call serves every gesture entry;
    // false leaves default handling.
    GesturePreferences.chooseApp(this.preferences.getActivity(), preference);
    return false;
  }
}

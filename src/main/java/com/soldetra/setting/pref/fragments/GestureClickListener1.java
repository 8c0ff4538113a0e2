package com.soldetra.setting.pref.fragments;

import android.preference.Preference;

final class GestureClickListener1
  implements Preference.OnPreferenceClickListener
{
  final GesturePreferences preferences;

  GestureClickListener1(GesturePreferences paramGesturePreferences)
  {
    this.preferences = paramGesturePreferences;
  }

  public final boolean onPreferenceClick(Preference preference)
  {
    // The clicked preference is passed through, so one chooseApp call serves every gesture entry;
    // false leaves default handling.
    GesturePreferences.chooseApp(this.preferences.getActivity(), preference);
    return false;
  }
}

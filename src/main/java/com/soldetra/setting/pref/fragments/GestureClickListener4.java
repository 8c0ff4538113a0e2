package com.soldetra.setting.pref.fragments;

import android.preference.Preference;

final class GestureClickListener4
  implements Preference.OnPreferenceClickListener
{
  final GesturePreferences preferences;

  GestureClickListener4(GesturePreferences paramGesturePreferences)
  {
    this.preferences = paramGesturePreferences;
  }

  public final boolean onPreferenceClick(Preference preference)
  {
    // chooseApp gets the clicked preference, so the same call serves each gesture entry; false
    // leaves default handling.
    GesturePreferences.chooseApp(this.preferences.getActivity(), preference);
    return false;
  }
}

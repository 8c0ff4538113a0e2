package com.soldetra.setting.pref.fragments;

import android.preference.Preference;

final class GestureClickListener2
  implements Preference.OnPreferenceClickListener
{
  final GesturePreferences preferences;

  GestureClickListener2(GesturePreferences paramGesturePreferences)
  {
    this.preferences = paramGesturePreferences;
  }

  public final boolean onPreferenceClick(Preference preference)
  {
    // chooseApp receives the clicked preference, so the same call serves each gesture entry; false
    // leaves default handling.
    GesturePreferences.chooseApp(this.preferences.getActivity(), preference);
    return false;
  }
}

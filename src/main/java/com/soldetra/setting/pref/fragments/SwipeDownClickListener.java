/*
 * Click handler that passes the hosting activity and the clicked preference to
 * GesturePreferences.chooseApp, returning false so default click handling continues.
 */
package com.soldetra.setting.pref.fragments;

import android.preference.Preference;

final class SwipeDownClickListener
  implements Preference.OnPreferenceClickListener
{
  final GesturePreferences preferences;

  SwipeDownClickListener(GesturePreferences gesturePreferences)
  {
    this.preferences = gesturePreferences;
  }

  public final boolean onPreferenceClick(Preference preference)
  {
    GesturePreferences.chooseApp(this.preferences.getActivity(), preference);
    return false;
  }
}

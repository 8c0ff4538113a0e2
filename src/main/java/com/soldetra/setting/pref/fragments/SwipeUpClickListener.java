/*
 * Click handler that hands the clicked preference and its hosting activity to
 * GesturePreferences.chooseApp, then returns false so default handling still runs.
 */
package com.soldetra.setting.pref.fragments;

import android.preference.Preference;

final class SwipeUpClickListener
  implements Preference.OnPreferenceClickListener
{
  final GesturePreferences preferences;

  SwipeUpClickListener(GesturePreferences gesturePreferences)
  {
    this.preferences = gesturePreferences;
  }

  public final boolean onPreferenceClick(Preference preference)
  {
    GesturePreferences.chooseApp(this.preferences.getActivity(), preference);
    return false;
  }
}

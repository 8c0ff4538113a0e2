/*
 * Click handler that hands the clicked preference and its hosting activity to
 * GesturePreferences.chooseApp, returning false so default click handling still runs.
 */
package com.soldetra.setting.pref.fragments;

import android.preference.Preference;

final class PinchOutClickListener
  implements Preference.OnPreferenceClickListener
{
  final GesturePreferences preferences;

  PinchOutClickListener(GesturePreferences gesturePreferences)
  {
    this.preferences = gesturePreferences;
  }

  public final boolean onPreferenceClick(Preference preference)
  {
    GesturePreferences.chooseApp(this.preferences.getActivity(), preference);
    return false;
  }
}

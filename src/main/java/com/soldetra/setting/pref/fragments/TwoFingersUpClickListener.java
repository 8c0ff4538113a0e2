/*
 * Click handler that hands the clicked preference and its hosting activity to
 * GesturePreferences.chooseApp, returning false so default click handling continues.
 */
package com.soldetra.setting.pref.fragments;

import android.preference.Preference;

final class TwoFingersUpClickListener
  implements Preference.OnPreferenceClickListener
{
  final GesturePreferences preferences;

  TwoFingersUpClickListener(GesturePreferences gesturePreferences)
  {
    this.preferences = gesturePreferences;
  }

  public final boolean onPreferenceClick(Preference preference)
  {
    GesturePreferences.chooseApp(this.preferences.getActivity(), preference);
    return false;
  }
}

/*
 * Click handler that passes the hosting activity and the clicked preference to
 * GesturePreferences.chooseApp, then returns false so default click handling continues.
 */
package com.soldetra.setting.pref.fragments;

import android.preference.Preference;

final class PinchInClickListener
  implements Preference.OnPreferenceClickListener
{
  final GesturePreferences preferences;

  PinchInClickListener(GesturePreferences gesturePreferences)
  {
    this.preferences = gesturePreferences;
  }

  public final boolean onPreferenceClick(Preference preference)
  {
    GesturePreferences.chooseApp(this.preferences.getActivity(), preference);
    return false;
  }
}

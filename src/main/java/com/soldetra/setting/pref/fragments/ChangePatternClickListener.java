/*
 * Click handler that opens the lock-pattern chooser for result with request code 1100 and returns
 * true, marking the click as handled.
 */
package com.soldetra.setting.pref.fragments;

import android.preference.Preference;

import com.soldetra.locker.ChooseLockPattern;

final class ChangePatternClickListener
  implements Preference.OnPreferenceClickListener
{
  final LockPreferences preferences;

  ChangePatternClickListener(LockPreferences lockPreferences)
  {
    this.preferences = lockPreferences;
  }
  
  public final boolean onPreferenceClick(Preference preference)
  {
    ChooseLockPattern.startForResult(this.preferences.mContext, 1100);
    return true;
  }
}

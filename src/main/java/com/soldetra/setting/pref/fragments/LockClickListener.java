/*
 * Click handler for the app lock entry that chooses between setting up a new lock and confirming
 * the current one, depending on whether an unlock pattern is stored.
 */
package com.soldetra.setting.pref.fragments;

import android.preference.Preference;

import com.soldetra.locker.UnlockPatternActivity;
import com.soldetra.settings.LauncherPrefs;

final class LockClickListener
  implements Preference.OnPreferenceClickListener
{
  final CommonPreferences preferences;

  LockClickListener(CommonPreferences commonPreferences)
  {
    this.preferences = commonPreferences;
  }

  public final boolean onPreferenceClick(Preference preference)
  {
    // Ask for the existing pattern first; without one, set up a new pattern
    String pattern = LauncherPrefs.getUnlockPattern(this.preferences.context);
    // Null and empty both count as having no pattern.
    if ((pattern == null) || (pattern.isEmpty())) {
      CommonPreferences.showLockDialog(this.preferences, this.preferences.getActivity());
    } else {
      // Request code 1102 is the same code that LockPatternCallback uses when a new pattern is
      // chosen, and no extra data is passed.
      UnlockPatternActivity.startForResult(this.preferences.context, 1102, null);
    }
    return false;
  }
}

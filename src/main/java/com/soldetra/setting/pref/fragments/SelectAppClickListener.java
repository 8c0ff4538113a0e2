/*
 * Click handler that opens the app picker for result with request code 68. It preselects the
 * components parsed from the stored selected-application string.
 */
package com.soldetra.setting.pref.fragments;

import android.preference.Preference;

import com.soldetra.ChoseAppsActivity;
import com.soldetra.settings.LauncherPrefs;
import com.soldetra.util.AppUtils;

final class SelectAppClickListener
  implements Preference.OnPreferenceClickListener
{
  final LockPreferences preferences;

  SelectAppClickListener(LockPreferences lockPreferences)
  {
    this.preferences = lockPreferences;
  }
  
  public final boolean onPreferenceClick(Preference preference)
  {
    // The picker also receives a fixed string literal and a title taken from string resources.
    // Returning true marks the click as handled.
    ChoseAppsActivity.startForResult(this.preferences.getActivity(), AppUtils.parseComponentNames(LauncherPrefs.getSelectedApplication(this.preferences.mContext)), "com.soldetra;", this.preferences.getString(2131362026), 68);
    return true;
  }
}

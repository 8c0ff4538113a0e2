/*
 * Runnable that sets the date-format preference summary from the system time_12_24 setting.
 */
package com.soldetra.setting.pref.fragments;

import android.provider.Settings;
import android.text.TextUtils;

final class TimeFormatUpdater
  implements Runnable
{
  final DesktopPreferences preferences;

  TimeFormatUpdater(DesktopPreferences desktopPreferences)
  {
    this.preferences = desktopPreferences;
  }

  public final void run()
  {
    // Only the exact value "12" picks the twelve-hour summary. "24", any other value, or a missing
    // setting picks the twenty-four-hour summary, because TextUtils.equals treats null as unequal
    // to "12".
    if (TextUtils.equals(Settings.System.getString(this.preferences.mContext.getContentResolver(), "time_12_24"), "12"))
      this.preferences.dateFormatPreference
              .setSummary(this.preferences.twelveHourSummary);
    else
      this.preferences.dateFormatPreference
              .setSummary(this.preferences.twentyFourHourSummary);
  }
}

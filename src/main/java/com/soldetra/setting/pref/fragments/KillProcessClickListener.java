package com.soldetra.setting.pref.fragments;

import android.os.Process;
import android.preference.Preference;

final class KillProcessClickListener
  implements Preference.OnPreferenceClickListener
{
  final AdvancedPreferences preferences;

  KillProcessClickListener(AdvancedPreferences paramAdvancedPreferences)
  {
    this.preferences = paramAdvancedPreferences;
  }
  
  public final boolean onPreferenceClick(Preference paramPreference)
  {
    // Ends this app's own process at once; any in-memory state is lost.
    Process.killProcess(Process.myPid());
    
    return false;
  }
}

/*
 * Click handler that ends the app by passing the current process id to Process.killProcess,
 * without any confirmation step.
 */
package com.soldetra.setting.pref.fragments;

import android.os.Process;
import android.preference.Preference;

final class KillProcessClickListener
  implements Preference.OnPreferenceClickListener
{
  final AdvancedPreferences preferences;

  KillProcessClickListener(AdvancedPreferences advancedPreferences)
  {
    this.preferences = advancedPreferences;
  }
  
  public final boolean onPreferenceClick(Preference preference)
  {
    Process.killProcess(Process.myPid());
    
    return false;
  }
}

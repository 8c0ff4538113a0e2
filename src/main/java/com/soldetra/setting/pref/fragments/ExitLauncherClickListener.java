/*
 * Click handler that broadcasts a fixed exit action and then finishes the settings screen.
 * mContext must be an Activity for the cast, and the broadcast is sent before finish is called.
 */
package com.soldetra.setting.pref.fragments;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;

final class ExitLauncherClickListener
  implements Preference.OnPreferenceClickListener
{
  final AdvancedPreferences preferences;

  ExitLauncherClickListener(AdvancedPreferences advancedPreferences)
  {
    this.preferences = advancedPreferences;
  }
  
  public final boolean onPreferenceClick(Preference preference)
  {
    Intent intent = new Intent("com.soldetra.broadcast.action_exit_launcher");
    this.preferences.mContext.sendBroadcast(intent);
    ((Activity)this.preferences.mContext).finish();
    
    return false;
  }
}

/*
 * Click handler that shows a confirmation dialog for resetting settings. ResetConfirmCallback
 * overrides only the positive button, so only that button performs the reset.
 */
package com.soldetra.setting.pref.fragments;

import android.preference.Preference;

import com.afollestad.materialdialogs.MaterialDialog;

final class ResetClickListener
  implements Preference.OnPreferenceClickListener
{
  final AdvancedPreferences preferences;

  ResetClickListener(AdvancedPreferences advancedPreferences)
  {
    this.preferences = advancedPreferences;
  }
  
  public final boolean onPreferenceClick(Preference preference)
  {
    new MaterialDialog.Builder(this.preferences.mContext).title(2131362071)
      .content(2131362072)
      .positiveText(2131361940)
      .defaultNegativeText()
      .callback(new ResetConfirmCallback(this.preferences)).show();
    
    return false;
  }
}

package com.soldetra.setting.pref.fragments;

import android.preference.Preference;

import com.afollestad.materialdialogs.m;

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
    AdvancedPreferences localAdvancedPreferences = this.preferences;
    
    // Nothing is reset here; the reset runs in ResetConfirmCallback, which is handed this
    // fragment.
    new m(localAdvancedPreferences.mContext).a(2131362071)
      .b(2131362072)
      .c(2131361940)
      .b()
      .a(new ResetConfirmCallback(localAdvancedPreferences)).f();
    
    return false;
  }
}

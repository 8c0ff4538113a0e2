/*
 * Positive-button handler for the reset dialog. It resets the launcher preferences first and then
 * calls deactivateAdmin on the advanced settings fragment with the same context.
 */
package com.soldetra.setting.pref.fragments;

import com.afollestad.materialdialogs.MaterialDialog;
import com.soldetra.settings.LauncherPrefs;

final class ResetConfirmCallback
  extends MaterialDialog.ButtonCallback
{
  final AdvancedPreferences preferences;

  ResetConfirmCallback(AdvancedPreferences advancedPreferences)
  {
    this.preferences = advancedPreferences;
  }

  @Override
  public final void onPositive(MaterialDialog dialog)
  {
    super.onPositive(dialog);
    LauncherPrefs.resetPreferences(this.preferences.mContext);
    this.preferences.deactivateAdmin(this.preferences.mContext);
  }
}

/*
 * Positive-button handler for the lock setup dialog that opens the lock-pattern chooser from the
 * fragment's activity with request code 1102.
 */
package com.soldetra.setting.pref.fragments;

import com.afollestad.materialdialogs.MaterialDialog;
import com.soldetra.locker.ChooseLockPattern;

final class LockPatternCallback
  extends MaterialDialog.ButtonCallback
{
  final CommonPreferences preferences;
  final int requestCode;

  LockPatternCallback(CommonPreferences commonPreferences)
  {
    this.preferences = commonPreferences;
    // The constructor fixes this at 101, so the check in onPositive always passes.
    this.requestCode = 101;
  }

  @Override
  public final void onPositive(MaterialDialog dialog)
  {
    super.onPositive(dialog);
    if (this.requestCode == 101) {
      ChooseLockPattern.startForResult(this.preferences.getActivity(), 1102);
    }
  }
}

package com.soldetra.setting.pref.fragments;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.n;
import com.soldetra.locker.ChooseLockPattern;

final class LockPatternCallback
  extends n
{
  final CommonPreferences preferences;
  final int requestCode;

  LockPatternCallback(CommonPreferences commonPreferences)
  {
    this.preferences = commonPreferences;
    this.requestCode = 101;
  }

  @Override
  public final void a(h paramh)
  {
    super.a(paramh);
    if (this.requestCode == 101) {
      // Opens pattern setup from the hosting activity with request code 1102.
      ChooseLockPattern.startForResult(this.preferences.getActivity(), 1102);
    }
  }
}

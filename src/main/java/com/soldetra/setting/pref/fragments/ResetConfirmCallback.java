package com.soldetra.setting.pref.fragments;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.n;
import com.soldetra.settings.LauncherPrefs;

final class ResetConfirmCallback
  extends n
{
  final AdvancedPreferences preferences;

  ResetConfirmCallback(AdvancedPreferences advancedPreferences)
  {
    this.preferences = advancedPreferences;
  }

  @Override
  public final void a(h paramh)
  {
    super.a(paramh);
    // Resets the stored launcher preferences first, then deactivates admin; both steps use the
    // fragment's context.
    LauncherPrefs.resetPreferences(this.preferences.mContext);
    this.preferences.deactivateAdmin(this.preferences.mContext);
  }
}

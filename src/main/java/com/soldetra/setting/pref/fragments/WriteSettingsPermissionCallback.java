package com.soldetra.setting.pref.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.kk.preferencelib.preferences.OnPreferenceActionListener;

final class WriteSettingsPermissionCallback
  implements OnPreferenceActionListener
{
  final DesktopPreferences preferences;

  WriteSettingsPermissionCallback(DesktopPreferences desktopPreferences)
  {
    this.preferences = desktopPreferences;
  }
  
  @Override
  public final void onAction()
  {
    // The check applies only from API 23; older releases toggle the time format directly.
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && !Settings.System.canWrite(this.preferences.getActivity())) {
      // WRITE_SETTINGS is granted on the system's screen for this app, not by a runtime request;
      // the toggle is not performed on this path.
      this.preferences.getActivity().startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
          Uri.parse("package:" + this.preferences.getActivity().getPackageName())));
    } else {
      this.preferences.toggleTimeFormat(this.preferences.mContext);
    }
  }
}

package com.soldetra.setting.pref.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.kk.preferencelib.preferences.OnPreferenceActionListener;

final class WriteSettingsPermissionCallback
  implements OnPreferenceActionListener
{
  final DesktopPreferences preferences;

  WriteSettingsPermissionCallback(DesktopPreferences paramDesktopPreferences)
  {
    this.preferences = paramDesktopPreferences;
  }
  
  @Override
  public final void onAction()
  {
    // The runtime check applies only from API 23; older releases toggle the time format directly.
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (ContextCompat.checkSelfPermission(this.preferences.getActivity(), Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED)) {
      // Request code 0; the toggle is not performed on this path.
      ActivityCompat.requestPermissions(this.preferences.getActivity(), new String[] { Manifest.permission.WRITE_SETTINGS }, 0);
    } else {
      this.preferences.toggleTimeFormat(this.preferences.mContext);
    }
  }
}

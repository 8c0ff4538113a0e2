package com.soldetra.setting.pref.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.n;
import com.soldetra.setting.pref.HomeSet;

final class HomeLauncherDialogCallback
  extends n
{
  final CommonPreferences preferences;
  final Context context;

  HomeLauncherDialogCallback(CommonPreferences commonPreferences, Context context)
  {
    this.preferences = commonPreferences;
    this.context = context;
  }

  @Override
  public final void a(h paramh)
  {
    super.a(paramh);
    String str = Build.BRAND;
    // Above API 19, and on Xiaomi or Meizu devices at any level, setDefaultLauncher is used
    // instead.
    if ((Build.VERSION.SDK_INT > 19) || (str.equals("Xiaomi")) || (str.equals("Meizu")))
    {
      CommonPreferences.setDefaultLauncher(this.context);
      return;
    }
    // Briefly enable a second home component so the system shows the home chooser
    ComponentName localComponentName = new ComponentName(this.context, HomeSet.class);
    PackageManager localPackageManager = this.context.getPackageManager();
    // State 1 enables HomeSet; the final flag 1 is DONT_KILL_APP, so the app keeps running.
    localPackageManager.setComponentEnabledSetting(localComponentName, 1, 1);
    Intent localIntent = new Intent("android.intent.action.MAIN");
    localIntent.addCategory("android.intent.category.HOME");
    localIntent.setComponent(new ComponentName(this.context.getPackageName(), "com.soldetra.wizard.ResolverActivity"));
    // FLAG_ACTIVITY_NEW_TASK, needed when the context is not an Activity.
    localIntent.addFlags(268435456);
    this.context.startActivity(localIntent);
    // HomeSet is disabled right after startActivity returns, not after the user picks.
    localPackageManager.setComponentEnabledSetting(localComponentName, 2, 1);
  }
}

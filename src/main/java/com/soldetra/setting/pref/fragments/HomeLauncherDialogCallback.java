/*
 * Positive-button handler for the set-default-launcher dialog. On newer releases, or on two named
 * device brands, it defers to CommonPreferences.setDefaultLauncher. Otherwise it enables the
 * HomeSet component, launches the app's own resolver activity with a HOME intent, and then
 * disables HomeSet again as soon as startActivity returns.
 */
package com.soldetra.setting.pref.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.afollestad.materialdialogs.MaterialDialog;
import com.soldetra.setting.pref.HomeSet;

final class HomeLauncherDialogCallback
  extends MaterialDialog.ButtonCallback
{
  final CommonPreferences preferences;
  final Context context;

  HomeLauncherDialogCallback(CommonPreferences commonPreferences, Context context)
  {
    this.preferences = commonPreferences;
    this.context = context;
  }

  @Override
  public final void onPositive(MaterialDialog dialog)
  {
    super.onPositive(dialog);
    String brand = Build.BRAND;
    // Example: API 21 takes this branch, while API 19 (KITKAT itself) on another brand falls
    // through, because the test is strictly greater than KITKAT. The brand match is exact and
    // case-sensitive.
    if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) || (brand.equals("Xiaomi")) || (brand.equals("Meizu")))
    {
      CommonPreferences.setDefaultLauncher(this.context);
      return;
    }
    // Briefly enable a second home component so the system shows the home chooser
    ComponentName homeSet = new ComponentName(this.context, HomeSet.class);
    PackageManager packageManager = this.context.getPackageManager();
    // DONT_KILL_APP keeps the app running while HomeSet is enabled.
    packageManager.setComponentEnabledSetting(homeSet, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    Intent intent = new Intent("android.intent.action.MAIN");
    intent.addCategory("android.intent.category.HOME");
    // The explicit component sends the HOME intent to the app's own resolver screen rather than to
    // any other home handler.
    intent.setComponent(new ComponentName(this.context.getPackageName(), "com.soldetra.wizard.ResolverActivity"));
    // Needed when the context is not an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.context.startActivity(intent);
    // Disabling follows straight after startActivity, so HomeSet is enabled only across that one
    // call.
    packageManager.setComponentEnabledSetting(homeSet, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
  }
}

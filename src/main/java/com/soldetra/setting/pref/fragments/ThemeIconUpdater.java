/*
 * Builds an ImageView showing the current theme's icon and installs it as the widget of the
 * icon-theme preference. The two built-in theme names get a bundled icon, and any other name is
 * looked up as an installed package.
 */
package com.soldetra.setting.pref.fragments;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.soldetra.settings.LauncherPrefs;
import com.soldetra.settings.stub.WidgetLoader;

final class ThemeIconUpdater
  implements WidgetLoader
{
  final ThemePreferences preferences;

  ThemeIconUpdater(ThemePreferences themePreferences)
  {
    this.preferences = themePreferences;
  }

  @Override
  public final boolean loadWidget()
  {
    ImageView themeIcon = new ImageView(this.preferences.getActivity());
    String themePackage = LauncherPrefs.getThemePackageName(this.preferences.getActivity());

    try
    {
      // The built-in themes use the bundled icon, others the theme package's icon
      if ((TextUtils.equals(themePackage, this.preferences.getActivity().getPackageName() + "androidL")) || (TextUtils.equals(themePackage, "native")))
      {
        themeIcon.setImageResource(2130903043);
      }
      else
      {
        // If no package has this name, the NameNotFoundException below is caught. The view is
        // still attached, but without an image.
        themeIcon.setImageDrawable(this.preferences.getActivity().getPackageManager().getApplicationIcon(themePackage));
      }
    }
    catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
    }

    this.preferences.iconThemePreference.setWidget(themeIcon);

    // Always returns true, including after a failed lookup.
    return true;
  }
}

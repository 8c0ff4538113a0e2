package com.soldetra.setting.pref.fragments;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.soldetra.settings.LauncherPrefs;
import com.soldetra.settings.stub.WidgetLoader;

/**
 * Supplies the widget shown beside the icon theme preference, based on the selected theme package.
 */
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
    ImageView localImageView = new ImageView(this.preferences.getActivity());
    String str = LauncherPrefs.getThemePackageName(this.preferences.getActivity());

    try
    {
      // The built-in themes use the bundled icon, others the theme package's icon
      if ((TextUtils.equals(str, this.preferences.getActivity().getPackageName() + "androidL")) || (TextUtils.equals(str, "native")))
      {
        localImageView.setImageResource(2130903043);
      }
      else
      {
        // Throws NameNotFoundException when the theme package is not installed; the view is then
        // attached without an image.
        Drawable localDrawable = this.preferences.getActivity().getPackageManager().getApplicationIcon(str);
        localImageView.setImageDrawable(localDrawable);
      }
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      localNameNotFoundException.printStackTrace();
    }

    this.preferences.iconThemePreference.setWidget(localImageView);

    return true;
  }
}

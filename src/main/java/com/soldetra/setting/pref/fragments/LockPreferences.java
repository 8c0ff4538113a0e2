/*
 * Settings fragment for the app lock. It uses the preferences file set by BasePreferences,
 * inflates its preference resource, and attaches click handlers that open the pattern chooser and
 * the app picker. It holds a reference to the hidden-app switch from onCreate until onDestroy.
 */
package com.soldetra.setting.pref.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.DialogPreference;
import android.preference.Preference;

import com.kk.preferencelib.preferences.SwitchCompatPreference;

public class LockPreferences
        extends BasePreferences
{
  private Preference hiddenAppPreference;
  private boolean lockDisabled = false;

  /**
   * Builds an explicit Intent that names this class and starts it from the caller's context.
   */
  public static void start(Context context)
  {
    context.startActivity(new Intent(context, LockPreferences.class));
  }

  @Override
  public final String getTitle()
  {
    return getResources().getString(2131362025);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(2131165207);

    // Runs only when the hidden-app field already holds a preference. In that case it swaps the
    // layout and, for checkbox or dialog types, disables the entry and sets a fixed summary.
    if ((!this.lockDisabled) && (this.hiddenAppPreference != null))
    {
      this.hiddenAppPreference.setLayoutResource(2130968732);
      getContext();
      Preference hiddenApp = this.hiddenAppPreference;
      if ((hiddenApp instanceof CheckBoxPreference) || (hiddenApp instanceof DialogPreference))
      {
        hiddenApp.setEnabled(false);
        hiddenApp.setSummary(2131362241);
      }
    }

    // The cast requires the preference under this key to be a SwitchCompatPreference.
    this.hiddenAppPreference = (SwitchCompatPreference) findPreference("pref_common_lock_hidden_app");

    Preference changePatternPreference = findPreference("pref_common_change_unlock_pattern");
    // findPreference returns null when the key is absent from the inflated resource, so each
    // listener is attached only when its entry exists.
    if (changePatternPreference != null) {
      changePatternPreference.setOnPreferenceClickListener(new ChangePatternClickListener(this));
    }

    Preference selectAppPreference = findPreference("pref_common_select_application");
    if (selectAppPreference != null) {
      selectAppPreference.setOnPreferenceClickListener(new SelectAppClickListener(this));
    }
  }

  public void onDestroy()
  {
    super.onDestroy();
    // Drops the fragment's hold on the preference once the fragment is destroyed.
    this.hiddenAppPreference = null;
  }
}

/*
 * Shows the drawer preferences and enables or disables two of them by the saved drawer style. The
 * preferences found in onCreate are kept in static fields so the static setters can toggle them
 * from outside the fragment.
 */
package com.midelor;

import android.os.Bundle;
import android.preference.Preference;

import com.kk.preferencelib.fragment.BasePreferenceFragment;
import com.kk.preferencelib.preferences.SwitchCompatPreference;
import com.midelor.settings.SettingsStore;

public final class DrawerSettingsFragment extends BasePreferenceFragment {

  static Preference drawerStylePref;
  static SwitchCompatPreference floatingMenuPref;
  static Preference infiniteScrollPref;

  /**
   * Does nothing before onCreate has set the field.
   */
  public static void setFloatingMenuEnabled(boolean isEnabled){
    if(floatingMenuPref!=null){
      floatingMenuPref.setEnabled(isEnabled);
    }
  }

  public static void setInfiniteScrollEnabled(boolean isEnabled){
    if(infiniteScrollPref!=null){
      infiniteScrollPref.setEnabled(isEnabled);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Named before the XML is added so the inflated preferences read and write that file.
    getPreferenceManager().setSharedPreferencesName("trebuchet_preferences");
    addPreferencesFromResource(XmlIds.drawerPreferences);

    drawerStylePref = findPreference("ui_drawer_style");
    floatingMenuPref = (SwitchCompatPreference) findPreference("ui_floating_menu");
    infiniteScrollPref = findPreference("pref_drawer_enable_infinite_scrolling");

    // Only the value horizontal disables the floating menu and enables infinite scroll; any other
    // value, including the vertical_compact default, just disables infinite scroll and leaves the
    // floating menu as it is.
    if(SettingsStore.getString(context, "ui_drawer_style", "vertical_compact").equals("horizontal")){
      floatingMenuPref.setEnabled(false);
      infiniteScrollPref.setEnabled(true);
    }else{
      infiniteScrollPref.setEnabled(false);
    }
  }
}

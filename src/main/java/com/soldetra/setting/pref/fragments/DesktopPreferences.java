/*
 * Builds the desktop settings screen and keeps one switch in step with the system 12/24-hour clock
 * setting. onCreate seeds a grid layout value on notched devices and inflates the resource. It
 * then sets the switch and its summary from the current system format and hands switch clicks to
 * WriteSettingsPermissionCallback. toggleTimeFormat decides which way to flip by reading the
 * summary text back, and writes "12" or "24" to the system setting. onResume posts
 * TimeFormatUpdater 250 ms later.
 */
package com.soldetra.setting.pref.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.soldetra.DeviceCheck;
import com.soldetra.R;
import com.soldetra.settings.TrebuchetPrefs;
import com.kk.preferencelib.preferences.SwitchCompatPreference;

public class DesktopPreferences extends BasePreferences {

    SwitchCompatPreference dateFormatPreference;
    /**
     * These two strings double as the switch's state, because toggleTimeFormat compares the
     * summary against them.
     */
    String twelveHourSummary = null;
    String twentyFourHourSummary = null;
    String brand = null;

    static void showHowToAddDialog(DesktopPreferences preferences) {
        // Uses activityContext from the base class for the dialog.
        new MaterialDialog.Builder(preferences.activityContext).title(2131362028).content(2131362036).build().show();
    }

    public final void toggleTimeFormat(Context context) {
        if (dateFormatPreference != null) {
            // Example: a summary of "13:00" matches the 24-hour text, so a toggle sets the 12-hour
            // summary and writes "12". Any other summary, including null, goes to 24.
            if (TextUtils.equals(dateFormatPreference.getSummary(), twentyFourHourSummary)) {
                dateFormatPreference.setSummary(twelveHourSummary);
                // From API 23 on, writing Settings.System needs the write-settings permission;
                // without it the call throws.
                Settings.System.putString(context.getContentResolver(), "time_12_24", "12");
            } else {
                dateFormatPreference.setSummary(twentyFourHourSummary);
                Settings.System.putString(context.getContentResolver(), "time_12_24", "24");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Passes the result on to the base fragment unchanged.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Fills the grid value only when none is stored and the device has a notch, so a stored
        // choice is never overwritten. It runs before inflation so the inflated entry picks up the
        // seeded value.
        if (TextUtils.isEmpty(TrebuchetPrefs.getStringPref(getActivity(), "ui_desktop_grid_layout", null)) && DeviceCheck.hasNotch(getActivity()))
            TrebuchetPrefs.setStringPref(getActivity(), "ui_desktop_grid_layout", getResources().getString(R.string.notch_grid_value));
        addPreferencesFromResource(R.xml.preference_desktop);
        twelveHourSummary = getActivity().getString(R.string.twelve_hour);
        // The 24-hour summary is a fixed sample time, not a resource string.
        twentyFourHourSummary = "13:00";
        Preference howToAddPref = findPreference("pref_destop_how_to_add_desktop");
        dateFormatPreference = (SwitchCompatPreference) findPreference("ui_desktop_date_format");
        if(howToAddPref!=null)
        {
            howToAddPref.setOnPreferenceClickListener(new HowToAddClickListener(DesktopPreferences.this));
        }
        if(dateFormatPreference!=null){
            brand = Build.BRAND;
            // One brand string disables the switch, but it still shows the current format.
            if(TextUtils.equals(brand, "samsung")){
                dateFormatPreference.setEnabled(false);
            }
            // Checked means 12-hour, so the switch is unchecked when the system uses 24-hour
            // format.
            if(DateFormat.is24HourFormat(getActivity())) {
                dateFormatPreference.setChecked(false);
                dateFormatPreference.setSummary(twentyFourHourSummary);
            } else {
                dateFormatPreference.setChecked(true);
                dateFormatPreference.setSummary(twelveHourSummary);
            }
            dateFormatPreference.setOnSwitchClickListener(new WriteSettingsPermissionCallback(DesktopPreferences.this));
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if(dateFormatPreference!=null) {
            // getView is null when no view exists, and then nothing is posted; otherwise
            // TimeFormatUpdater runs on the view's thread after 250 ms.
            final View view = getView();
            if (view != null)
                view.postDelayed(new TimeFormatUpdater(DesktopPreferences.this), 250);
        }
    }
}

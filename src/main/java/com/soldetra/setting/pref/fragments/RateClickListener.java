/*
 * Handles the rate entry on the about screen. It opens the app's store page, saves a flag that the
 * user has rated, and creates a marker under the launcher storage directory when nothing exists at
 * that path yet.
 */
package com.soldetra.setting.pref.fragments;

import android.preference.Preference;
import android.preference.PreferenceManager;

import com.soldetra.util.AppUtils;
import com.soldetra.util.StorageUtils;

import java.io.File;
import java.io.IOException;

final class RateClickListener
	implements Preference.OnPreferenceClickListener
{

	final AboutPreferences aboutPreferences;

	RateClickListener(AboutPreferences aboutPreferences)
	{
		this.aboutPreferences = aboutPreferences;
	}
	@Override
	public final boolean onPreferenceClick(Preference preference)
	{
		// The store page and the shared preferences both use the hosting activity, so getActivity
		// must be non-null when this runs.
		AppUtils.openAppStore(aboutPreferences.getActivity(), aboutPreferences.getActivity().getPackageName());
        PreferenceManager
                .getDefaultSharedPreferences(aboutPreferences.getActivity())
                .edit()
                .putBoolean("key_already_rate", true)
                .commit();
        File f = new File(StorageUtils.getMaxLauncherDir() + "/.rate/");
        if (!f.exists()) {
            try {
                // A failure to create the file is printed and ignored; the click still completes.
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
		// Returning false leaves the click unhandled, so the preference's default click behaviour
		// can also run.
		return false;
	}
}

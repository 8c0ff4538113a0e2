/*
 * Builds the about screen from its XML resource and then adjusts two entries when they are
 * present. One entry gets a title formatted with the app's version name. The other opens the app
 * store and records the rating through RateClickListener.
 */
package com.soldetra.setting.pref.fragments;

import android.os.Bundle;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldetra.R;
import com.soldetra.util.AppUtils;

public class AboutPreferences extends BasePreferences
  {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Passes straight through to the base fragment's view creation.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before any findPreference call, because the lookups below only find entries
        // once the resource is inflated.
        addPreferencesFromResource(R.xml.preference_more);
        Preference newDesk = findPreference("new_desktop_preference");
        if(newDesk!=null){
            // The version name fills the placeholder in the title string resource.
            newDesk.setTitle(getString(R.string.new_desktop_preference_title,AppUtils.getVersionName(getActivity())));
        }
        Preference ratePref = findPreference("pref_rate");
        if(ratePref!=null){
            ratePref.setOnPreferenceClickListener(new RateClickListener(AboutPreferences.this));
        }
    }
  }

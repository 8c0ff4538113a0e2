/*
 * Opens the app chooser for the counterclockwise two-finger rotation entry by passing the clicked
 * preference and the fragment's activity to GesturePreferences.chooseApp.
 */
package com.soldetra.setting.pref.fragments;

import android.preference.Preference;

final class RotateCcwClickListener
        implements Preference.OnPreferenceClickListener
{
    final GesturePreferences gesturePreferences;

    RotateCcwClickListener(GesturePreferences gesturePreferences)
    {
        super();
        this.gesturePreferences = gesturePreferences;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        GesturePreferences.chooseApp(gesturePreferences.getActivity(), preference);
        // False leaves the click unhandled for the framework's default behaviour.
        return false;
    }
}

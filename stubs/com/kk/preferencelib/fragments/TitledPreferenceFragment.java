// Stand-in for the preference library's titled preference fragment (com.kk.preferencelib): a small replacement on android.preference.
package com.kk.preferencelib.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;

/**
 * A PreferenceFragment with a title for the hosting screen's toolbar.
 */
public abstract class TitledPreferenceFragment extends PreferenceFragment {

    /**
     * The title passed in the arguments (PreferenceActivity.EXTRA_SHOW_FRAGMENT_TITLE), else the
     * hosting activity's title, else "".
     */
    public String getTitle() {
        Bundle args = getArguments();
        if (args != null && args.getString(PreferenceActivity.EXTRA_SHOW_FRAGMENT_TITLE) != null) {
            return args.getString(PreferenceActivity.EXTRA_SHOW_FRAGMENT_TITLE);
        }
        Activity activity = getActivity();
        if (activity != null && activity.getTitle() != null) {
            return activity.getTitle().toString();
        }
        return "";
    }
}

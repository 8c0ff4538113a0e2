// Stand-in for the preference library's settings fragment (com.kk.preferencelib): a small replacement on android.preference.
package com.kk.preferencelib.fragment;

import android.content.Context;
import android.os.Bundle;

/**
 * Settings screen fragment; {@link #mContext} and {@link #activityContext} are the hosting
 * activity, set in onCreate.
 */
public abstract class SettingsFragment extends BasePreferenceFragment {

    public Context mContext;
    public Context activityContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mContext = getActivity();
        activityContext = mContext;
        super.onCreate(savedInstanceState);
    }
}

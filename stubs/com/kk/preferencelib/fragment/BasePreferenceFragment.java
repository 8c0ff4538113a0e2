// Stand-in for the preference library's base fragment (com.kk.preferencelib): a small replacement on android.preference.
package com.kk.preferencelib.fragment;

import android.content.Context;
import android.os.Bundle;

import com.kk.preferencelib.fragments.TitledPreferenceFragment;

/**
 * Preference fragment that keeps its hosting activity as {@link #context} from onCreate on.
 */
public abstract class BasePreferenceFragment extends TitledPreferenceFragment {

    protected Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        context = getActivity();
        super.onCreate(savedInstanceState);
    }
}

// Stand-in for the preference library's switch preference (com.kk.preferencelib): a small replacement on android.preference.SwitchPreference.
package com.kk.preferencelib.preferences;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

/**
 * A SwitchPreference that tells a listener after the user has toggled it (the new state is already
 * set and stored then).
 */
public class SwitchCompatPreference extends SwitchPreference {

    private OnSwitchClickListener switchClickListener;
    private OnPreferenceActionListener actionListener;

    public SwitchCompatPreference(Context context) {
        super(context);
    }

    public SwitchCompatPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchCompatPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSwitchClickListener(OnSwitchClickListener listener) {
        switchClickListener = listener;
    }

    public void setOnSwitchClickListener(OnPreferenceActionListener listener) {
        actionListener = listener;
    }

    @Override
    protected void onClick() {
        super.onClick();
        if (switchClickListener != null) {
            switchClickListener.onSwitchClick();
        }
        if (actionListener != null) {
            actionListener.onAction();
        }
    }
}

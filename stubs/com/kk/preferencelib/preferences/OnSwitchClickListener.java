// Stand-in for the preference library's switch click listener (com.kk.preferencelib).
package com.kk.preferencelib.preferences;

/** Told when the user has toggled a {@link SwitchCompatPreference}. */
public interface OnSwitchClickListener {
    void onSwitchClick();
}

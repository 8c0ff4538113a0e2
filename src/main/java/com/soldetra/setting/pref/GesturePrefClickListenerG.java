/*
 * Hands a preference click to the gesture activity's shared handlePreferenceClick, passing that
 * activity in explicitly.
 */
package com.soldetra.setting.pref;

import android.preference.Preference;

final class GesturePrefClickListenerG implements Preference.OnPreferenceClickListener {
    final GestureAndButtonsPrefActivity gestureActivity;

    GesturePrefClickListenerG(GestureAndButtonsPrefActivity activity) {
        gestureActivity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        GestureAndButtonsPrefActivity.handlePreferenceClick(gestureActivity, preference);
        // Returning false leaves the click unhandled, so the preference's own default action still
        // runs.
        return false;
    }
}

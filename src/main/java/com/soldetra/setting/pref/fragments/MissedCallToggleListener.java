/*
 * Reacts to clicks on the missed-call counter switch. When the switch reads checked, it stores the
 * missed-call key on the fragment and opens the notification app chooser with that key, the key's
 * stored default app and the value 1.
 */
package com.soldetra.setting.pref.fragments;

import com.soldetra.settings.LauncherPrefs;
import com.soldetra.setting.pref.ChoseNotificationAppActivity;
import com.kk.preferencelib.preferences.OnSwitchClickListener;

final class MissedCallToggleListener
        implements OnSwitchClickListener
{

    /**
     * Back-reference used for its context and pendingKey.
     */
    final NotificationCounterPreferences counterPreferences;

    MissedCallToggleListener(NotificationCounterPreferences notificationCounterPreferences)
    {
        super();
        counterPreferences = notificationCounterPreferences;
    }

    @Override
    public final void onSwitchClick()
    {
        // Reads the switch through the fragment class's static field, so it sees the most recently
        // created screen; an unchecked switch does nothing here.
        if (NotificationCounterPreferences.missedCallPreference.isChecked())
        {
            // The key is kept on the fragment and then used both to look up the stored app and to
            // start the chooser.
            counterPreferences.pendingKey = "pref_more_missed_call_count_string";
            ChoseNotificationAppActivity.start(counterPreferences.context, LauncherPrefs.getDefaultAppForKey(counterPreferences.context, counterPreferences.pendingKey),  counterPreferences.pendingKey, 1);
        }
     }
}

/*
 * Builds the notification counter screen with two switches, one for missed calls and one for
 * unread messages. Each switch hands its clicks to its own listener. The switches sit in static
 * fields so listeners read their state through the class, and context and pendingKey are shared
 * with those listeners.
 */
package com.soldetra.setting.pref.fragments;

import android.content.Context;
import android.os.Bundle;

import com.soldetra.R;
import com.kk.preferencelib.preferences.SwitchCompatPreference;

public class NotificationCounterPreferences extends BasePreferences
{
    Context context;
    /**
     * Static, so each new instance overwrites them, and they outlive the fragment until replaced.
     */
    public static SwitchCompatPreference missedCallPreference;
    public static SwitchCompatPreference unreadSmsPreference;
    /**
     * Set by a listener to the key being chosen; null until then.
     */
    String pendingKey = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_gesture_notification_counter);
        // Set after inflation but before the listeners exist; the listeners read it on click.
        context = getActivity();

        missedCallPreference = (SwitchCompatPreference)findPreference("pref_more_missed_call_count");
        if(missedCallPreference!=null){
            missedCallPreference.setOnSwitchClickListener(new MissedCallToggleListener(NotificationCounterPreferences.this));
        }
        unreadSmsPreference = (SwitchCompatPreference)findPreference("pref_more_unread_sms_count");
        if(unreadSmsPreference!=null){
            unreadSmsPreference.setOnSwitchClickListener(new UnreadSmsCountListener(NotificationCounterPreferences.this));
        }
    }



}

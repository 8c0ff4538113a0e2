/*
 * Action handler for the unread-SMS count switch. When the switch is checked, it records the SMS
 * count key on the fragment and opens the notification app chooser for result with request code 2.
 */
package com.soldetra.setting.pref.fragments;

import com.soldetra.setting.pref.ChoseNotificationAppActivity;
import com.soldetra.settings.LauncherPrefs;
import com.kk.preferencelib.preferences.OnPreferenceActionListener;

final class UnreadSmsCountListener
  implements OnPreferenceActionListener
{
  final NotificationCounterPreferences preferences;

  UnreadSmsCountListener(NotificationCounterPreferences notificationCounterPreferences)
  {
    this.preferences = notificationCounterPreferences;
  }
  
  @Override
  public final void onAction()
  {
    // The switch is read from a static field on NotificationCounterPreferences, and nothing
    // happens when it is unchecked.
    if (NotificationCounterPreferences.unreadSmsPreference.isChecked())
    {
      this.preferences.pendingKey = "pref_more_unread_sms_count_string";
      // The chooser receives the app currently stored as the default for that key, together with
      // the same key.
      ChoseNotificationAppActivity.startForResult(this.preferences.context, LauncherPrefs.getDefaultAppForKey(this.preferences.context, this.preferences.pendingKey), this.preferences.pendingKey, 2);
    }
  }
}

/*
 * Wraps the advanced settings fragment's refreshState call in a Runnable so it can be handed off
 * and run later.
 */
package com.soldetra.setting.pref.fragments;

final class AdvancedRefreshRunnable
  implements Runnable
{
  final AdvancedPreferences preferences;

  AdvancedRefreshRunnable(AdvancedPreferences advancedPreferences)
  {
    this.preferences = advancedPreferences;
  }

  public final void run()
  {
    this.preferences.refreshState();
  }
}

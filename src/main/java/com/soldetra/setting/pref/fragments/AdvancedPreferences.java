/*
 * Hosts the advanced settings screen: onCreate inflates its resource and wires three entries to
 * listener classes for reset, process restart and exit. It also holds a device admin component and
 * a flag. releaseDeviceAdmin clears both and removes the admin from the system when one is held.
 * It then posts a refresh a second later, which recomputes the flag from the component field.
 */
package com.soldetra.setting.pref.fragments;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;

import com.soldetra.R;

public class AdvancedPreferences extends BasePreferences implements Preference.OnPreferenceChangeListener
  {

    private Preference exitPreference;
    private ComponentName adminComponent;
    private Preference restartPreference;
    private Preference restorePreference;


    /**
     * Starts true and is forced false on release. refreshState later sets it from whether
     * adminComponent is non-null.
     */
    boolean adminEnabled = true;

    /**
     * Both this method and releaseDeviceAdmin are synchronized on the fragment, so the release
     * runs under the fragment's lock.
     */
    final synchronized void deactivateAdmin(Context context) {
        releaseDeviceAdmin(context);
    }

    private synchronized void releaseDeviceAdmin(Context context) {
        try {
            // Cleared before the removal call, so the flag reads false even if removeActiveAdmin
            // throws. In that case the empty catch skips the remaining steps, adminComponent keeps
            // its value and no refresh is posted.
            adminEnabled = false;
            if (adminComponent != null)
                ((DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE)).removeActiveAdmin(adminComponent);
            adminComponent = null;
            // new Handler() binds to the calling thread's Looper, so this needs a thread with a
            // Looper. The runnable runs on that thread after 1000 ms.
            Handler handler = new Handler();
            handler.postDelayed(new AdvancedRefreshRunnable(AdvancedPreferences.this), 1000);
        } catch (Exception e) {
        }
    }

    /**
     * Run a second after the admin is released: the flag follows whether an admin is still held.
     */
    final void refreshState() {
        adminEnabled = adminComponent != null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_advanced);

        restorePreference = findPreference("restore_default");
        if (restorePreference != null)
            restorePreference.setOnPreferenceClickListener(new ResetClickListener(AdvancedPreferences.this));
        restartPreference = findPreference("pref_more_restart_kk_launcher");
        if (restartPreference != null)
            restartPreference.setOnPreferenceClickListener(new KillProcessClickListener(AdvancedPreferences.this));
        exitPreference = findPreference("pref_more_exit_launcher");
        if (exitPreference != null)
            exitPreference.setOnPreferenceClickListener(new ExitLauncherClickListener(AdvancedPreferences.this));
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning false tells the framework to reject the new value, so any preference routed
        // here keeps its stored value.
        return false;
    }
  }

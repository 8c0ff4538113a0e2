/*
 * Settings fragment that holds the remove-ad entry. onCreate inflates the screen and looks up that
 * entry. Each onResume then either removes the entry, when a premium key is present, or attaches
 * the store-opening click handler. View setup also hides the list dividers.
 */
package com.soldetra.setting.pref.fragments;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.Preference;
import android.view.View;
import android.widget.ListView;

import com.soldetra.util.AppUtils;

public final class RemoveAdPreferences
        extends BasePreferences
{
    private static Boolean adsRemoved = null;
    boolean adCheckPending = false;
    private boolean initialized = false;
    private Preference removeAdPreference;

    @Override
    public final String getTitle()
    {
        return getResources().getString(2131361992);
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(2131165209);
        // The field is static, so this resets it to false on every onCreate and replaces any value
        // left by an earlier instance.
        adsRemoved = Boolean.valueOf(false);
        removeAdPreference = findPreference("pref_remove_ad");
    }

    public final void onDestroy()
    {
        super.onDestroy();
    }

    public final void onResume()
    {
        super.onResume();
        // The field is null when the key is absent from the resource, or after an earlier resume
        // removed the entry and cleared it. In both cases later resumes skip both branches.
        if (removeAdPreference != null) {
            // Premium users no longer need the remove-ad entry
            if (AppUtils.hasPremiumKey(mContext))
            {
                getPreferenceScreen().removePreference(removeAdPreference);
                removeAdPreference = null;
            }
            else
            {
                // A fresh listener is attached on each resume while no premium key exists, and it
                // replaces the previous one.
                removeAdPreference.setOnPreferenceClickListener(new RemoveAdClickListener(this));
            }
        }
    }

    public final void onViewCreated(View paramView, Bundle paramBundle)
    {
        // After the base view setup, the list view with the given id gets a divider drawn in color
        // 0. That color has zero alpha, so the dividers are invisible.
        super.onViewCreated(paramView, paramBundle);
        ((ListView)paramView.findViewById(16908298)).setDivider(new ColorDrawable(0));
    }
}

/*
 * Builds the drawer settings screen and keeps dependent entries enabled or disabled to match two
 * list values. The drawer style chooses between the menu style entry and infinite scrolling. The
 * drawer color decides whether card transparency can be set. onCreate applies both rules from
 * stored values, and onPreferenceChange reapplies them from the new value, returning true so the
 * change is saved.
 */
package com.soldetra.setting.pref.fragments;

import android.os.Bundle;
import android.preference.Preference;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldetra.R;
import com.soldetra.settings.TrebuchetPrefs;
import com.kk.preferencelib.preferences.SummaryListPreference;
import com.kk.preferencelib.preferences.SwitchCompatPreference;

public class DrawerPreferences extends BasePreferences implements Preference.OnPreferenceChangeListener
{

    private SummaryListPreference drawerMenuStylePreference;
    private SummaryListPreference drawerStylePreference;
    private Preference cardTransparencyPreference;
    private SummaryListPreference drawerColorPreference;
    private SwitchCompatPreference infiniteScrollingPreference;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Passes straight through to the base fragment's view creation.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_drawer);

        drawerStylePreference = (SummaryListPreference) findPreference("ui_drawer_style");
        drawerMenuStylePreference = (SummaryListPreference) findPreference("ui_drawer_menu_style");
        drawerColorPreference = (SummaryListPreference) findPreference("ui_drawer_color");
        infiniteScrollingPreference = (SwitchCompatPreference) findPreference("pref_drawer_enable_infinite_scrolling");

        // "horizontal" enables infinite scrolling and disables menu style; any other value does
        // the opposite, so exactly one of the two is enabled.
        if(TextUtils.equals("horizontal", drawerStylePreference.currentValue.toString())){
            drawerMenuStylePreference.setEnabled(false);
            infiniteScrollingPreference.setEnabled(true);
        }else{
            drawerMenuStylePreference.setEnabled(true);
            infiniteScrollingPreference.setEnabled(false);
        }

        // Only style and color get this listener; menu style and scrolling save without passing
        // through it.
        drawerStylePreference.setOnPreferenceChangeListener(this);
        drawerColorPreference.setOnPreferenceChangeListener(this);
        cardTransparencyPreference = findPreference("ui_drawer_card_transparency");

        if(cardTransparencyPreference!=null){
            // Read from storage with the dark value as default, so an unset color leaves
            // transparency enabled.
            String drawerCardColor = TrebuchetPrefs.getStringPref(getActivity(), "ui_drawer_color", getResources().getString(R.string.drawer_color_dark_value));
            // Example: a stored value equal to the transparent resource string disables the
            // transparency entry; any other value enables it.
            if(drawerCardColor.equals(getResources().getString(R.string.drawer_color_transparent_value))){
                cardTransparencyPreference.setEnabled(false);
            }
            else{
                cardTransparencyPreference.setEnabled(true);
            }
            cardTransparencyPreference.setOnPreferenceClickListener(new TransparencyClickListener(DrawerPreferences.this));
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        // A detached fragment cannot use getResources, so the change is accepted without touching
        // dependent entries.
        if(!isAdded()){
            return true;
        }

        // Uses newValue because the stored value is not updated until this method returns true.
        if(preference==drawerStylePreference){
            if(TextUtils.equals("horizontal", newValue.toString())){
                drawerMenuStylePreference.setEnabled(false);
                infiniteScrollingPreference.setEnabled(true);
            }else{
                drawerMenuStylePreference.setEnabled(true);
                infiniteScrollingPreference.setEnabled(false);
            }
        }
        else if(preference == drawerColorPreference){
            String drawerCardType = newValue.toString();
            // Same rule as in onCreate, applied to the incoming color value.
            if(TextUtils.equals(drawerCardType, getResources().getString(R.string.drawer_color_transparent_value))){
                cardTransparencyPreference.setEnabled(false);
            }
            else {
                cardTransparencyPreference.setEnabled(true);
            }
        }
        // Always true, so every change is saved, including changes from preferences not matched
        // above.
        return true;
    }
}

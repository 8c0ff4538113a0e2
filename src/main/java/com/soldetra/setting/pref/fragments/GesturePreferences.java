/*
 * Builds the gesture settings screen, where each of nine gestures has an entry that opens an app
 * chooser and a summary naming its current action. onCreate inflates the resource, wires each
 * present entry to its own click listener and fills the summaries. onResume refills them so values
 * stored while the screen was hidden show on return. refreshSummaries reads each gesture's action
 * code from LauncherPrefs and passes it to setSummaryFromSetting. That method turns code 6 into a
 * stored app name, code 7 into a shortcut name and any other code into an entry of the
 * gesture_actions array.
 */
package com.soldetra.setting.pref.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import com.soldetra.R;
import com.soldetra.gesture.AppChooserActivity;
import com.soldetra.settings.LauncherPrefs;
import com.soldetra.util.GestureActionHandler;

import java.net.URISyntaxException;

public class GesturePreferences extends BasePreferences implements Preference.OnPreferenceChangeListener {

    /**
     * Each of these fields stays null when its key is absent from the resource, and
     * refreshSummaries skips null ones.
     */
    private Preference twoFingersUpPreference;
    private Preference twoFingersDownPreference;
    private Preference rotateCcwPreference;
    private Preference rotateCwPreference;
    private Preference swipeDownPreference;
    private Preference swipeUpPreference;
    private Preference pinchInPreference;
    private Preference pinchOutPreference;
    private Preference desktopDoubleTapPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_gestures);
        // The keys must match the XML resource exactly; chooseApp later passes them on through
        // getKey.
        swipeDownPreference = findPreference("pref_guesture_swipe_down");
        if(swipeDownPreference!=null){
            swipeDownPreference.setOnPreferenceClickListener(new SwipeDownClickListener(GesturePreferences.this));
        }
        swipeUpPreference = findPreference("pref_guesture_swipe_up");
        if(swipeUpPreference!=null){
            swipeUpPreference.setOnPreferenceClickListener(new SwipeUpClickListener(GesturePreferences.this));
        }
        pinchInPreference = findPreference("pref_guesture_pinch_in");
        if(pinchInPreference!=null){
            pinchInPreference.setOnPreferenceClickListener(new PinchInClickListener(GesturePreferences.this));
        }
        pinchOutPreference = findPreference("pref_guesture_pinch_out");
        if(pinchOutPreference!=null){
            pinchOutPreference.setOnPreferenceClickListener(new PinchOutClickListener(GesturePreferences.this));
        }
        desktopDoubleTapPreference = findPreference("pref_guesture_desktop_double_tap");
        if(desktopDoubleTapPreference!=null){
            desktopDoubleTapPreference.setOnPreferenceClickListener(new DoubleTapClickListener(GesturePreferences.this));
        }
        twoFingersUpPreference = findPreference("pref_guesture_two_fingers_up");
        if(twoFingersUpPreference!=null){
            twoFingersUpPreference.setOnPreferenceClickListener(new TwoFingersUpClickListener(GesturePreferences.this));
        }
        twoFingersDownPreference = findPreference("pref_guesture_two_fingers_down");
        if(twoFingersDownPreference!=null){
            twoFingersDownPreference.setOnPreferenceClickListener(new TwoFingersDownClickListener(GesturePreferences.this));
        }
        rotateCcwPreference = findPreference("pref_guesture_two_fingers_rotate_ccw");
        if(rotateCcwPreference!=null){
            rotateCcwPreference.setOnPreferenceClickListener(new RotateCcwClickListener(GesturePreferences.this));
        }
        rotateCwPreference = findPreference("pref_guesture_two_fingers_rotate_cw");
        if(rotateCwPreference!=null){
            rotateCwPreference.setOnPreferenceClickListener(new RotateCwClickListener(GesturePreferences.this));
        }
        // Summaries are filled once here and again on every resume.
        refreshSummaries();
    }

    public static void chooseApp(Activity activity, Preference preference)
    {

        // Passes the preference key so the chooser knows which gesture it assigns; the rotate
        // listeners route their clicks here.
        AppChooserActivity.launch(activity, preference.getKey());
    }
    private static void setSummaryFromSetting(Context context, int newValue, String prefKey, Preference preference, String[] strings)
    {
        // strings is indexed by the action code, so a code outside its range throws
        // ArrayIndexOutOfBoundsException, which refreshSummaries catches.
        if(newValue == 6) {
            // custom app: the summary shows the stored app name
            final String app = LauncherPrefs.getDefaultAppForKey(context, prefKey);
            // prefKey is the "_string" key passed by refreshSummaries; the stored value is split
            // and its element at index 2 is shown.
            String[] appNameAndComponent = GestureActionHandler.splitComponentString(app);
            // A null split leaves the summary as it was, and an array shorter than three throws
            // into the empty catch with the same result.
            if(appNameAndComponent != null) {
                try {
                    preference.setSummary(appNameAndComponent[2]);
                } catch(Exception e) {
                }
            }
        } else if(newValue == 7) {
            // shortcut: the summary shows the shortcut name, if stored
            final String shortcutString = LauncherPrefs.getShortcutIntent(context, preference.getKey());
            String shortcutName = null;
            try {
                // The stored value is looked up by the preference's own key, not prefKey. Only
                // URISyntaxException is caught here; any other exception propagates to the
                // caller's catch.
                shortcutName = Intent.parseUri(shortcutString, 0).getStringExtra("shortcut_extra_name");

                // A missing extra falls back to the array's generic label at index 7.
                if(shortcutName==null)shortcutName = strings[newValue];
            } catch (URISyntaxException e) {
                shortcutName = strings[newValue];
            }
            preference.setSummary(shortcutName);
        } else {
            preference.setSummary(strings[newValue]);
        }
    }

    private void refreshSummaries() {
        int newValue;
        // Loaded once per refresh and shared by every call below.
        String[] strings = getResources().getStringArray(R.array.gesture_actions);
        if (swipeDownPreference != null) {
            newValue = LauncherPrefs.getSwipeDownAction(getActivity());
            try {
                setSummaryFromSetting(getActivity(), newValue, "pref_guesture_swipe_down_string", swipeDownPreference, strings);
            } catch (Exception e) {
                // If the stored code fails, the summary is redone with code 0, the array's first
                // entry.
                setSummaryFromSetting(getActivity(), 0, "pref_guesture_swipe_down_string", swipeDownPreference, strings);
            }
        }

        if (swipeUpPreference != null) {
            newValue = LauncherPrefs.getSwipeUpAction(getActivity());
            try {
                setSummaryFromSetting(getActivity(), newValue, "pref_guesture_swipe_up_string", swipeUpPreference, strings);
            } catch (Exception e) {
                setSummaryFromSetting(getActivity(), 0, "pref_guesture_swipe_up_string", swipeUpPreference, strings);
            }
        }

        if (pinchInPreference != null) {
            newValue = LauncherPrefs.getPinchInAction(getActivity());
            try {
                setSummaryFromSetting(getActivity(), newValue, "pref_guesture_pinch_in_string", pinchInPreference, strings);
            } catch (Exception e) {
                setSummaryFromSetting(getActivity(), 0, "pref_guesture_pinch_in_string", pinchInPreference, strings);
            }
        }

        if (pinchOutPreference != null) {
            newValue = LauncherPrefs.getPinchOutAction(getActivity());
            try {
                setSummaryFromSetting(getActivity(), newValue, "pref_guesture_pinch_out_string", pinchOutPreference, strings);
            } catch (Exception e) {
                setSummaryFromSetting(getActivity(), 0, "pref_guesture_pinch_out_string", pinchOutPreference, strings);
            }
        }

        if (desktopDoubleTapPreference != null) {
            newValue = LauncherPrefs.getDesktopDoubleTapAction(getActivity());
            try {
                setSummaryFromSetting(getActivity(), newValue, "pref_guesture_desktop_double_tap_string", desktopDoubleTapPreference, strings);
            } catch (Exception e) {
                // Double tap falls back to code 15 instead of 0. That index must exist in
                // gesture_actions, or this fallback throws out of onCreate or onResume.
                setSummaryFromSetting(getActivity(), 15, "pref_guesture_desktop_double_tap_string", desktopDoubleTapPreference, strings);
            }
        }

        if (twoFingersUpPreference != null) {
            newValue = LauncherPrefs.getTwoFingersUpAction(getActivity());
            try {
                setSummaryFromSetting(getActivity(), newValue, "pref_guesture_two_fingers_up_string", twoFingersUpPreference, strings);
            } catch(Exception e) {
                setSummaryFromSetting(getActivity(), 0, "pref_guesture_two_fingers_up_string", twoFingersUpPreference, strings);
            }
        }

        if (twoFingersDownPreference != null) {
            newValue = LauncherPrefs.getTwoFingersDownAction(getActivity());
            try {
                setSummaryFromSetting(getActivity(), newValue, "pref_guesture_two_fingers_down_string", twoFingersDownPreference, strings);
            } catch(Exception e) {
                setSummaryFromSetting(getActivity(), 0, "pref_guesture_two_fingers_down_string", twoFingersDownPreference, strings);
            }
        }

        if (rotateCcwPreference != null) {
            newValue = LauncherPrefs.getTwoFingersRotateCcwAction(getActivity());
            try {
                setSummaryFromSetting(getActivity(), newValue, "pref_guesture_two_fingers_rotate_ccw_string", rotateCcwPreference, strings);
            } catch(Exception e) {
                setSummaryFromSetting(getActivity(), 0, "pref_guesture_two_fingers_rotate_ccw_string", rotateCcwPreference, strings);
            }
        }

        if (rotateCwPreference != null) {
            newValue = LauncherPrefs.getTwoFingersRotateCwAction(getActivity());
            try {
                setSummaryFromSetting(getActivity(), newValue, "pref_guesture_two_fingers_rotate_cw_string", rotateCwPreference, strings);
            } catch(Exception e) {
                setSummaryFromSetting(getActivity(), 0, "pref_guesture_two_fingers_rotate_cw_string", rotateCwPreference, strings);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Summaries are re-read on resume so they reflect values stored while the screen was in
        // the background.
        refreshSummaries();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {

        // Returns false, rejecting any change routed here; entries on this screen act through
        // clicks instead.
        return false;
    }
}

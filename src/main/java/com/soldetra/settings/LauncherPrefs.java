/*
 * Reads and writes launcher settings through static helpers, each of which opens the app's default
 * SharedPreferences or the "trebuchet_preferences" file anew on every call with the Context it is
 * given. Gesture actions are stored as numeric strings and parsed with Integer.parseInt, so a
 * stored value that is not a number throws NumberFormatException at read time. The
 * is...GestureEnabled checks combine pairs of these getters and treat any non-zero action code as
 * enabled. resetPreferences writes defaults to both files and hands theme values to
 * IconThemeLoader, and the private-folder and hidden-app setters notify LauncherModel after they
 * commit.
 */
package com.soldetra.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;

import com.soldetra.DeviceCheck;
import com.soldetra.Launcher;
import com.soldetra.LauncherModel;
import com.midelor.icons.IconThemeLoader;

public final class LauncherPrefs {
    /**
     * Public and not final, so any code in the process can change this one shared value for every
     * reader.
     */
    public static float iconScaleFactor = 0.9f;
    /**
     * Resolved once, when the class loads, from the external storage root, with a trailing slash
     * so a file name can be appended directly: a root of "/storage/emulated/0" gives
     * "/storage/emulated/0/.Theme/".
     */
    public static final String themeDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.Theme/";
    private static final int[] defaultGridSize = new int[]{4, 4};
    /**
     * Fallback for the gesture "_string" keys in getDefaultAppForKey, so those keys read as null
     * until something has been stored for them.
     */
    private static final String defaultStringValue = null;

    /**
     * The default "15" applies only while the key is absent; resetPreferences writes "0", so after
     * a reset this returns 0 instead.
     */
    public static int getDesktopDoubleTapAction(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_desktop_double_tap", "15"));
    }

    /**
     * Like the other gesture getters, this parses a string preference, so a non-numeric stored
     * value throws NumberFormatException rather than falling back to the default.
     */
    public static int getLongPressMenuButtonAction(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_long_press_menu_button", "0"));
    }

    public static int getTwoFingersUpAction(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_up", "0"));
    }

    public static int getTwoFingersDownAction(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_down", "0"));
    }

    public static int getTwoFingersRotateCcwAction(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_rotate_ccw", "0"));
    }

    public static int getTwoFingersRotateCwAction(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_rotate_cw", "0"));
    }

    public static boolean isSwipeGestureEnabled(Context context) {
        // With nothing stored, swipe down defaults to 1 and swipe up to 8, so this returns true on
        // a fresh install.
        int swipeDown = LauncherPrefs.getSwipeDownAction(context) != 0 ? 1 : 0;
        int swipeUp = LauncherPrefs.getSwipeUpAction(context) != 0 ? 1 : 0;
        return swipeDown != 0 || swipeUp != 0;
    }

    public static boolean isPinchGestureEnabled(Context context) {
        // Both pinch keys default to "0", so this is false until at least one of them is given a
        // non-zero action.
        int pinchIn = LauncherPrefs.getPinchInAction(context) != 0 ? 1 : 0;
        int pinchOut = LauncherPrefs.getPinchOutAction(context) != 0 ? 1 : 0;
        return pinchIn != 0 || pinchOut != 0;
    }

    public static boolean isTwoFingersVerticalGestureEnabled(Context context) {
        // True when either direction maps to a non-zero action, for example up "0" and down "3"
        // gives true.
        int twoFingersUp = LauncherPrefs.getTwoFingersUpAction(context) != 0 ? 1 : 0;
        int twoFingersDown = LauncherPrefs.getTwoFingersDownAction(context) != 0 ? 1 : 0;
        return twoFingersUp != 0 || twoFingersDown != 0;
    }

    public static boolean isTwoFingersRotateGestureEnabled(Context context) {
        int rotateCcw = LauncherPrefs.getTwoFingersRotateCcwAction(context) != 0 ? 1 : 0;
        // Same rule as the other checks; the clockwise getter is called inline after the
        // counter-clockwise one, so either of them can throw on a non-numeric value.
        return (LauncherPrefs.getTwoFingersRotateCwAction(context) != 0 ? 1 : 0) != 0 || rotateCcw != 0;
    }

    /**
     * Holds the option itself; whether the option is offered is kept under the separate "_enable"
     * key read below.
     */
    public static boolean isHomeButtonTurnOffScreen(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_guesture_home_button_to_turn_off_screen", false);
    }

    public static boolean isHomeButtonTurnOffScreenEnabled(Context context) {
        // Only enableHomeButtonTurnOffScreen writes this key, and only to true; resetPreferences
        // leaves it as it is.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_guesture_home_button_to_turn_off_screen_enable", false);
    }

    public static void enableHomeButtonTurnOffScreen(Context context) {
        // commit() writes to disk synchronously on the calling thread before it returns.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_guesture_home_button_to_turn_off_screen_enable", true).commit();
    }

    public static boolean isDoubleTapTurnOffScreen(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_guesture_desktop_double_tap_to_turn_off_screen", false);
    }

    public static boolean isDoubleTapTurnOnScreen(Context context) {
        // Defaults to true, unlike the turn-off counterpart, which defaults to false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_guesture_desktop_double_tap_to_turn_on_screen", true);
    }

    // Restores drawer, desktop and gesture settings to their defaults.
    public static void resetPreferences(Context context) {
        // First of three editors; the drawer values are committed before the second editor opens
        // the same file.
        SharedPreferences.Editor drawerEditor = context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).edit();
        drawerEditor.putBoolean("ui_drawer_show_icon_labels", true);
        drawerEditor.putBoolean("ui_drawer_swipe_search", true);
        drawerEditor.putBoolean("ui_drawer_recent", true);
        drawerEditor.putBoolean("ui_scroller", true);
        drawerEditor.putString("ui_drawer_style", "vertical_compact");
        drawerEditor.putString("ui_drawer_menu_style", "top_right_menu");
        drawerEditor.putString("ui_drawer_color", "#1A000000");
        drawerEditor.commit();
        // A separate editor with its own commit on the same file, so if this block throws, the
        // drawer defaults above are already saved and none of these values are.
        SharedPreferences.Editor homescreenEditor = context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).edit();
        // Defaults that come from resources can differ by device configuration, unlike the literal
        // values written around them.
        homescreenEditor.putBoolean("ui_homescreen_search", context.getResources().getBoolean(2131689504));
        homescreenEditor.putBoolean("ui_homescreen_general_show_icon_labels", context.getResources().getBoolean(2131689506));
        homescreenEditor.putBoolean("ui_homescreen_scrolling_wallpaper_scroll", context.getResources().getBoolean(2131689503));
        homescreenEditor.putString("ui_desktop_folder_style", "android_style");
        // Color.parseColor throws IllegalArgumentException if the resource string is not a color
        // it can parse, which aborts the reset before this editor commits.
        homescreenEditor.putInt("ui_drawer_background", Color.parseColor(context.getResources().getString(2131362140)));
        homescreenEditor.putInt("drawer_scroller_background", Color.parseColor("#1976d2"));
        homescreenEditor.putInt("ui_drawer_card_transparency", context.getResources().getInteger(2131492928));
        homescreenEditor.putBoolean("ui_desktop_lock_desktop", false);
        homescreenEditor.putBoolean("ui_advanced_restore_default", true);
        homescreenEditor.putBoolean("pref_key_persistent", true);
        homescreenEditor.putBoolean("pref_more_missed_call_count", false);
        homescreenEditor.putBoolean("pref_more_unread_sms_count", false);
        homescreenEditor.putBoolean("pref_common_lock_hidden_app", false);
        homescreenEditor.putFloat("ui_desktop_icon_scale", 1f);
        homescreenEditor.putFloat("ui_desktop_text_size", 1f);
        homescreenEditor.putInt("ui_desktop_text_color_dark", ContextCompat.getColor(context, 2131755156));
        homescreenEditor.putBoolean("ui_desktop_text_shadow", false);
        homescreenEditor.putBoolean("ui_desktop_text_two_lines", false);
        // Rows come from an integer resource on tablets and are 4 otherwise, while columns are 4
        // in both cases; the grid layout string is picked the same way below.
        boolean isTablet = DeviceCheck.isTablet(context);
        int gridRows = isTablet ? context.getResources().getInteger(2131492895) : 4;
        homescreenEditor.putInt("ui_desktop_grid_row", gridRows);
        homescreenEditor.putInt("ui_desktop_grid_columns", 4);
        String gridLayout = isTablet ? context.getResources().getString(2131362143) : context.getResources().getString(2131362141);
        homescreenEditor.putString("ui_desktop_grid_layout", gridLayout);
        // Takes the first entry of a string-array resource; an empty array throws
        // ArrayIndexOutOfBoundsException here.
        homescreenEditor.putString("ui_desktop_searchbar_style", context.getResources().getStringArray(2131623948)[0]);
        homescreenEditor.putString("ui_theme_screen_orientation", "0");
        homescreenEditor.putString("ui_drawer_portrait_grid", context.getString(2131362156));
        homescreenEditor.putString("ui_drawer_landscape_grid", context.getString(2131362153));
        homescreenEditor.putString("ui_desktop_searchpage_style", context.getString(2131362145));
        homescreenEditor.commit();
        // Third editor, on the default preferences that the gesture, lock and theme getters of
        // this class read.
        SharedPreferences.Editor defaultEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Empty strings match the "" fallback of getUnlockPattern and getSelectedApplication, so
        // after a reset these read the same as keys that were never set.
        defaultEditor.putString("pref_common_change_unlock_pattern", "");
        defaultEditor.putString("pref_common_select_application", "");
        defaultEditor.putBoolean("pref_common_enable_app_lock", false);
        defaultEditor.putBoolean("pref_common_enable_private_folder", false);
        defaultEditor.putBoolean("pref_common_lock_hidden_app", false);
        defaultEditor.putBoolean("pref_desktop_lock_desktop", false);
        defaultEditor.putBoolean("pref_desktop_hide_notification_bar", false);
        // These writes go through IconThemeLoader, not defaultEditor, so they do not wait for the
        // commit at the end. Package name and suffix are joined with no separator: the built-in
        // theme's id ("com.soldetraandroidL"), set as theme name too.
        IconThemeLoader.setThemePackageName(context, String.valueOf(context.getPackageName()) + "androidL");
        IconThemeLoader.setThemeFileName(context, "");
        IconThemeLoader.setThemeName(context, context.getPackageName() + "androidL");
        // "1" equals the fallback of getSwipeDownAction, so after a reset swipe down reads the
        // same as on a fresh install.
        defaultEditor.putString("pref_guesture_swipe_down", "1");
        // Parses the stored edit-mode style; a non-numeric value throws here, before the final
        // commit, leaving the two trebuchet commits and the IconThemeLoader writes in place.
        LauncherPrefs.getEditModeStyle(context);
        // "8", the same as the fallback of getSwipeUpAction, which also builds it with
        // String.valueOf(8).
        defaultEditor.putString("pref_guesture_swipe_up", String.valueOf(8));
        defaultEditor.putString("pref_guesture_pinch_in", "0");
        defaultEditor.putString("pref_guesture_pinch_out", "0");
        // Written as "0", while getDesktopDoubleTapAction falls back to "15" only when the key is
        // absent.
        defaultEditor.putString("pref_guesture_desktop_double_tap", "0");
        defaultEditor.putString("pref_guesture_two_fingers_down", "0");
        defaultEditor.putString("pref_guesture_two_fingers_up", "0");
        defaultEditor.putString("pref_guesture_two_fingers_rotate_ccw", "0");
        defaultEditor.putString("pref_guesture_two_fingers_rotate_cw", "0");
        defaultEditor.putString("pref_guesture_long_press_menu_button", "0");
        // Scale and text size use 1f in this file, matching the 1f written to the trebuchet file
        // above.
        defaultEditor.putFloat("pref_desktop_icon_scale", 1f);
        defaultEditor.putFloat("pref_drawer_text_size", 1f);
        defaultEditor.putInt("pref_desktop_icon_label_color", ContextCompat.getColor(context, 2131755156));
        defaultEditor.putBoolean("pref_desktop_hide_shadow", false);
        defaultEditor.putBoolean("pref_desktop_hide_shadow", false);
        // Nothing in this editor is saved until this commit.
        defaultEditor.commit();
    }

    private static int getEditModeStyle(Context context) {
        // Stored as a string and parsed, with "2" when unset.
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_desktop_editmode_style", "2"));
    }

    public static String getUnlockPattern(Context context) {
        // Returns "" when unset, the same value resetPreferences writes.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_common_change_unlock_pattern", "");
    }

    public static void setUnlockPattern(Context context, String pattern) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_common_change_unlock_pattern", pattern).commit();
    }

    public static void setStringPreference(Context context, String key, String value) {
        // Writes any key in the default preferences; it behaves exactly like
        // setStringPreferenceByKey.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    public static void setHideNotificationBar(Context context, boolean hide) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_desktop_hide_notification_bar", hide).commit();
    }

    public static String getSelectedApplication(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_common_select_application", "");
    }

    public static void setSelectedApplication(Context context, String application) {
        // The stored string is read back by getSelectedApplication, which falls back to "".
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_common_select_application", application).commit();
    }

    public static void setStringPreferenceByKey(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    public static void setPrivateFolderApps(Context context, String apps) {
        // Commits first, so the new list is already stored when LauncherModel.onHiddenAppsChanged
        // runs with the same string.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_common_enable_private_folder_apps", apps).commit();
        LauncherModel.onHiddenAppsChanged(context, apps);
    }

    public static void setShortcutIntent(Context context, String name, String intentUri) {
        // The key is the name plus "_shortcut_intent": "camera" gives "camera_shortcut_intent",
        // and a null name gives "null_shortcut_intent". getShortcutIntent reads the same key.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(String.valueOf(name) + "_shortcut_intent", intentUri).commit();
    }

    public static boolean isAppLockEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_common_enable_app_lock", false);
    }

    public static String getPrivateFolderApps(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_common_enable_private_folder_apps", "");
    }

    public static void setHiddenApps(Context context, String apps) {
        // Same commit-then-notify order as setPrivateFolderApps, and the same LauncherModel
        // callback, given this key's list.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_hide_apps", apps).commit();
        LauncherModel.onHiddenAppsChanged(context, apps);
    }

    /**
     * Note the argument order, value before key. Only the thirteen keys listed below are written,
     * each to the key it equals; any other key is ignored without error, and a null key throws
     * NullPointerException at the first equals call.
     */
    public static void setCountString(Context context, String value, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if(key.equals("pref_more_missed_call_count_string")) {
            prefs.edit().putString("pref_more_missed_call_count_string", value).commit();
        }
        else if(key.equals("pref_more_unread_sms_count_string")) {
            prefs.edit().putString("pref_more_unread_sms_count_string", value).commit();
        }
        else if(key.equals("pref_more_unread_gmail_count_string")) {
            prefs.edit().putString("pref_more_unread_gmail_count_string", value).commit();
        }
        else if(key.equals("pref_guesture_swipe_down_string")) {
            prefs.edit().putString("pref_guesture_swipe_down_string", value).commit();
        }
        else if(key.equals("pref_guesture_swipe_up_string")) {
            prefs.edit().putString("pref_guesture_swipe_up_string", value).commit();
        }
        else if(key.equals("pref_guesture_pinch_in_string")) {
            prefs.edit().putString("pref_guesture_pinch_in_string", value).commit();
        }
        else if(key.equals("pref_guesture_pinch_out_string")) {
            prefs.edit().putString("pref_guesture_pinch_out_string", value).commit();
        }
        else if(key.equals("pref_guesture_desktop_double_tap_string")) {
            prefs.edit().putString("pref_guesture_desktop_double_tap_string", value).commit();
        }
        else if(key.equals("pref_guesture_long_press_menu_button_string")) {
            prefs.edit().putString("pref_guesture_long_press_menu_button_string", value).commit();
        }
        else if(key.equals("pref_guesture_two_fingers_up_string")) {
            prefs.edit().putString("pref_guesture_two_fingers_up_string", value).commit();
        }
        else if(key.equals("pref_guesture_two_fingers_down_string")) {
            prefs.edit().putString("pref_guesture_two_fingers_down_string", value).commit();
        }
        else if(key.equals("pref_guesture_two_fingers_rotate_ccw_string")) {
            prefs.edit().putString("pref_guesture_two_fingers_rotate_ccw_string", value).commit();
        }
        else if(key.equals("pref_guesture_two_fingers_rotate_cw_string")) {
            prefs.edit().putString("pref_guesture_two_fingers_rotate_cw_string", value).commit();
        }
    }

    public static int getDesktopGridRow(Context context) {
        // Returns -1 when unset, so callers can tell a missing size from a real one.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_desktop_grid_row_size", -1);
    }

    /**
     * Accepts the same thirteen keys as setCountString. The three count keys fall back to fixed
     * semicolon-separated package and activity strings, the gesture keys fall back to null, and
     * any other key returns null without reading preferences.
     */
    public static String getDefaultAppForKey(Context context, String key) {
        String result;
        if(key.equals("pref_more_missed_call_count_string")) {
            result = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_missed_call_count_string", "com.android.contacts;com.android.contacts.activities.DialtactsActivity;");
        }
        else if(key.equals("pref_more_unread_sms_count_string")) {
            result = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_unread_sms_count_string", "com.android.mms;com.android.mms.ui.ConversationList;");
        }
        else if(key.equals("pref_more_unread_gmail_count_string")) {
            result = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_unread_gmail_count_string", "com.google.android.gm;com.google.android.gm.ConversationListActivityGmail;");
        }
        else if(key.equals("pref_guesture_swipe_down_string")) {
            result = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_swipe_down_string", LauncherPrefs.defaultStringValue);
        }
        else if(key.equals("pref_guesture_swipe_up_string")) {
            result = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_swipe_up_string", LauncherPrefs.defaultStringValue);
        }
        else if(key.equals("pref_guesture_pinch_in_string")) {
            result = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_pinch_in_string", LauncherPrefs.defaultStringValue);
        }
        else if(key.equals("pref_guesture_pinch_out_string")) {
            result = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_pinch_out_string", LauncherPrefs.defaultStringValue);
        }
        else if(key.equals("pref_guesture_desktop_double_tap_string")) {
            result = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_desktop_double_tap_string", LauncherPrefs.defaultStringValue);
        }
        else if(key.equals("pref_guesture_long_press_menu_button_string")) {
            result = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_long_press_menu_button_string", LauncherPrefs.defaultStringValue);
        }
        else if(key.equals("pref_guesture_two_fingers_up_string")) {
            result = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_up_string", LauncherPrefs.defaultStringValue);
        }
        else if(key.equals("pref_guesture_two_fingers_down_string")) {
            result = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_down_string", LauncherPrefs.defaultStringValue);
        }
        else if(key.equals("pref_guesture_two_fingers_rotate_ccw_string")) {
            result = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_rotate_ccw_string", LauncherPrefs.defaultStringValue);
        }
        else {
            // Last branch: the clockwise-rotate key reads its stored value, and any unmatched key
            // yields null.
            result = key.equals("pref_guesture_two_fingers_rotate_cw_string") ? PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_rotate_cw_string", LauncherPrefs.defaultStringValue) : null;
        }

        return result;
    }

    public static int getDesktopGridColumn(Context context) {
        // Returns -1 when unset; the key spelling must match whatever writes the column size.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_desktop_grid_cloumn_size", -1);
    }

    public static String getShortcutIntent(Context context, String name) {
        // When nothing is stored for the name, this returns the URI of an explicit intent for the
        // Launcher class rather than null.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(String.valueOf(name) + "_shortcut_intent", new Intent(context, Launcher.class).toURI());
    }

    /**
     * Falls back to 0. The drawer getters pass their own key with "pref_default_size" appended, so
     * "pref_drawer_grid_row_size" uses "pref_drawer_grid_row_sizepref_default_size"; with neither
     * key stored, the result is 0.
     */
    private static int getDefaultGridSize(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    public static boolean isDesktopLocked(Context context) {
        // Independent of the unlock key below; resetPreferences sets this one to false and leaves
        // the unlock key as it is.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_desktop_lock_desktop", false);
    }

    public static boolean isDesktopUnlocked(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_desktop_unlock_desktop", false);
    }

    public static boolean isNotificationBarHidden(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_desktop_hide_notification_bar", false);
    }

    public static int getWidgetPadding(Context context) {
        // Padding is kept as a string and parsed, with "0" when unset.
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_desktop_widget_padding", "0"));
    }

    public static int getDrawerGridRow(Context context) {
        // Java evaluates the fallback argument first, so the default-size key is read on every
        // call, even when the main key exists.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_drawer_grid_row_size", LauncherPrefs.getDefaultGridSize(context, "pref_drawer_grid_row_sizepref_default_size"));
    }

    public static int getDrawerGridColumn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_drawer_grid_cloumn_size", LauncherPrefs.getDefaultGridSize(context, "pref_drawer_grid_cloumn_sizepref_default_size"));
    }

    public static int getDrawerLandscapeGridRow(Context context) {
        // Landscape sizes use their own keys and fallback keys, separate from the portrait ones
        // above.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_drawer_landscape_grid_row_size", LauncherPrefs.getDefaultGridSize(context, "pref_drawer_landscape_grid_row_sizepref_default_size"));
    }

    public static int getDrawerLandscapeGridColumn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_drawer_landscape_grid_cloumn_size", LauncherPrefs.getDefaultGridSize(context, "pref_drawer_landscape_grid_cloumn_sizepref_default_size"));
    }

    public static String getHiddenApps(Context context) {
        // Returns "" when unset; setHiddenApps writes this key.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_hide_apps", "");
    }

    public static String getFolderCoverKey(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_folder_make_cover_key", "");
    }

    public static String getThemePackageName(Context context) {
        // Default is the built-in theme, as resetPreferences sets it through IconThemeLoader.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_package_name", context.getPackageName() + "androidL");
    }

    public static void setIconScale(Context context) {
        // Always stores 0.85f; the Context only locates the preferences. getIconScale reads 1f
        // until this runs.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("pref_icon_scale", 0.85f).commit();
    }

    public static float getIconScale(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_icon_scale", 1f);
    }

    public static String getThemeFont(Context context) {
        // Returns a fixed semicolon-separated default record when no font has been selected.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_select_font", "DEFAULT;NORMAL;system;null;null;");
    }

    public static String getMissedCallDockDefault(Context context) {
        // These dock keys are separate from the ones in getDefaultAppForKey but fall back to the
        // same default strings.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_missed_call_count_dock_default", "com.android.contacts;com.android.contacts.activities.DialtactsActivity;");
    }

    public static String getUnreadSmsDockDefault(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_unread_sms_count_dock_default", "com.android.mms;com.android.mms.ui.ConversationList;");
    }

    public static int getSwipeDownAction(Context context) {
        // The "1" default makes swipe down the only gesture action in this class that is non-zero
        // with nothing stored.
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_swipe_down", "1"));
    }

    public static int getSwipeUpAction(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Also parses the edit-mode style, so a non-numeric stored style makes this getter throw
        // even when the swipe-up value itself is valid.
        LauncherPrefs.getEditModeStyle(context);
        return Integer.parseInt(prefs.getString("pref_guesture_swipe_up", String.valueOf(8)));
    }

    public static int getPinchInAction(Context context) {
        // Both pinch getters fall back to "0", meaning no action for isPinchGestureEnabled.
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_pinch_in", "0"));
    }

    public static int getPinchOutAction(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_pinch_out", "0"));
    }
}

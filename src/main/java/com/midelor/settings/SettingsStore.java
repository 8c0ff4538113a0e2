/*
 * Static getters and setters over one private SharedPreferences file, addressed by string keys,
 * that the settings screens share. Each call looks the file up again. Each put commits
 * synchronously on the calling thread and ignores whether the write succeeded, so a read that
 * follows sees the new value.
 */
package com.midelor.settings;

import android.content.Context;

public final class SettingsStore {

    public static int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    /**
     * Methods ending in Res take a resource id for the default and resolve it from the context's
     * resources before reading, for example getBooleanRes(context, "ui_drawer_dark",
     * ResBools.drawerDarkDefault).
     */
    public static int getIntRes(Context context, String key, int defaultValueRes) {
        return getInt(context, key, context.getResources().getInteger(defaultValueRes));
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static boolean getBooleanRes(Context context, String key, int defaultValueRes) {
        return getBoolean(context, key, context.getResources().getBoolean(defaultValueRes));
    }

    /**
     * getFloat has no default parameter: a missing key gives 1.0, which IconAndLabelSet maps to
     * the middle 100% stop.
     */
    public static float getFloat(Context context, String key) {
        return context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).getFloat(key, 1.0f);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static void putFloat(Context context, String key, float value) {
        context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).edit().putFloat(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}

/*
 * Typed helpers over one private preferences file: each call opens the file by name, then reads a
 * single key with the given default or writes one key and commits it synchronously. Boolean
 * defaults can also come from a resource.
 */
package com.soldetra.settings;

import android.content.Context;

/**
 * Wrappers over the "trebuchet_preferences" file, the one resetPreferences writes its drawer and
 * homescreen values to.
 */
public final class TrebuchetPrefs {
    public static float getFloatPref(Context context, String key) {
        // Unlike the other getters, the float fallback is fixed at 1f, the scale value
        // resetPreferences writes.
        return context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).getFloat(key, 1f);
    }

    public static int getIntPref(Context context, String key, int defaultValue) {
        return context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static long getLongPref(Context context, String key, long defaultValue) {
        return context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        return context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void setStringPref(Context context, String key, String value) {
        context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    // Reads a boolean whose default comes from a boolean resource.
    public static boolean getBooleanResPref(Context context, String key, int defaultResId) {
        // The resource is read before the lookup, so a bad resource id throws
        // Resources.NotFoundException even when the key is already stored.
        return TrebuchetPrefs.getBooleanPref(context, key, context.getResources().getBoolean(defaultResId));
    }

    public static void setIntPref(Context context, String key, int value) {
        // Like the other setters, this commits at once; several calls in a row each make a
        // separate disk write.
        context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }
}

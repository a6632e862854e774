package com.evvitia.roboform.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the app's named preference files (the same files unnamed.PreferencesHelper opens).
 */
public final class SharedPreferencesManager {
    private SharedPreferencesManager() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    public static SharedPreferences get(Context context, String name, int mode) {
        return getSharedPreferences(context, name, mode);
    }

    public static SharedPreferences getPreferences(Context context, String name, int mode) {
        return getSharedPreferences(context, name, mode);
    }

    public static boolean deleteSharedPreferences(Context context, String name) {
        return context.deleteSharedPreferences(name);
    }
}

/*
 * Static helpers that return the app's default shared preferences and a private named file, each
 * with an editor; subclasses read and write through them.
 */
package com.evvitia.roboform.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesBase {

    public static SharedPreferences.Editor getEditor(Context context) {
        return getDefaultPreferences(context).edit();
    }

    /**
     * This method is static, so a subclass that declares the same method hides it and does not
     * override it.
     */
    protected static SharedPreferences getRoboformPrefs(Context context) {
        return context.getSharedPreferences("RoboformPrefs", Context.MODE_PRIVATE);
    }

    protected static SharedPreferences.Editor getRoboformEditor(Context context) {
        return getRoboformPrefs(context).edit();
    }

    public static SharedPreferences getDefaultPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}

/*
 * Saves editor changes in the background with apply rather than blocking.
 */
package com.evvitia.lib_util;

import android.content.SharedPreferences;

public class AnnouncedIn9$SharedPreferencesEditor_9 {
    public static void applyChanges(SharedPreferences.Editor editor) {
        editor.apply();
    }
}

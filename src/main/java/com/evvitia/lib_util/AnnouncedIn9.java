/*
 * Wraps SharedPreferences.Editor.apply, which commits the edits to memory at once and writes them
 * to disk in the background without reporting success.
 */
package com.evvitia.lib_util;

import android.annotation.TargetApi;
import android.content.SharedPreferences;

@TargetApi(9)
public class AnnouncedIn9 {

	public static class SharedPreferencesEditor_9 {

		public static void applyChanges(SharedPreferences.Editor editor) {
			editor.apply();
		}

	}

}

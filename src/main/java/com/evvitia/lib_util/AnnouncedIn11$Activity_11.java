/*
 * Asks the system to rebuild the given activity's options menu.
 */
package com.evvitia.lib_util;

import android.app.Activity;

public class AnnouncedIn11$Activity_11 {
	public static void invalidateMenu(Activity activity) {
		activity.invalidateOptionsMenu();
	}
}

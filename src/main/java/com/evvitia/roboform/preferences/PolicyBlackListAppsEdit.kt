/*
 * Returns a preferences edit that writes the given app set as the blacklist.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.MutablePreferences

fun policyBlackListAppsEdit(apps: MutableSet<String>): suspend (MutablePreferences) -> Unit {
	// The set is copied when the edit runs, not when it is built.
	return { existentPref ->
		existentPref[DataStoreHelper.blackListAppsKey] = apps.toSet()
	}
}

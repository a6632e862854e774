/*
 * Returns a preferences edit that writes the given URLs into the whitelist key.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.MutablePreferences

fun whiteListUrlsEdit(listUrls: MutableSet<String>): suspend (MutablePreferences) -> Unit {
	// The set is copied when the edit runs, not when it is built.
	return { existentPref ->
		existentPref[DataStoreHelper.whiteListUrlsKey] = listUrls.toSet()
	}
}

/*
 * Writes the URL set under the white-list key, replacing any stored set.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.MutablePreferences

suspend fun setWhiteListUrlsEdit(x: Set<String>, s: MutablePreferences) {
	s.set(DataStoreHelper.whiteListUrlsKey, x.toSet())
}

/*
 * Returns mutable preferences with the lock count raised by one.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.Preferences

suspend fun updateLockCountEdit(s: Preferences) = s.toMutablePreferences().apply {
	// A missing count counts as 0, so the first call stores 1.
	val count = this[DataStoreHelper.lockCountKey] ?: 0
	this[DataStoreHelper.lockCountKey] = count + 1
}

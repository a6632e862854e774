package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Unlike the other edits, this returns the preferences, so callers must use its result.
 */
fun timeToSendStatisticEdit(time: Long): suspend (MutablePreferences) -> MutablePreferences {
	return { existentPref ->
		// Works on a mutable copy and hands that copy back as the result
		val mutablePref = existentPref.toMutablePreferences()
		mutablePref[DataStoreHelper.timeToSendStatisticKey] = time
		mutablePref
	}
}

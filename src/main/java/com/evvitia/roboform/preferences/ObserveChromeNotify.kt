package com.evvitia.roboform.preferences

import android.content.Context

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

// Notification is shown unless it was explicitly turned off.
suspend fun observeChromeNotify(context: Context) = with(DataStore) {
	// first() reads the current value once; later changes are not delivered.
	context.safeDataPreferencesFlow.map { prefs ->
		prefs[DataStoreHelper.showChromeNotifyKey] ?: true
	}.first()
}

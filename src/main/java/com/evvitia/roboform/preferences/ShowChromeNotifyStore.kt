package com.evvitia.roboform.preferences

import android.content.Context

import androidx.datastore.preferences.core.edit

// dataStorePreferences is an extension declared inside DataStore.
suspend fun showChromeNotifyStore(context: Context, x: Boolean) = with(DataStore) {
	// edit suspends until the new value has been written to disk.
	context.dataStorePreferences.edit { s ->
		s[DataStoreHelper.showChromeNotifyKey] = x
	}
}

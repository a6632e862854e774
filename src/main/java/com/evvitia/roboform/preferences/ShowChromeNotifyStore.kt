package com.evvitia.roboform.preferences

import android.content.Context

import androidx.datastore.preferences.core.edit

suspend fun showChromeNotifyStore(context: Context, x: Boolean) = with(DataStoreHelper) {
	// editPreferences suspends until the new value has been written.
	editPreferences(context) { s ->
		s[DataStoreHelper.showChromeNotifyKey] = x
	}
}

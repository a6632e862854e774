/*
 * A ready-made edit that turns the Chrome notify flag off by storing false.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.MutablePreferences

val showChromeNotifyEdit: suspend (MutablePreferences) -> Unit = { existentPref ->
	existentPref[DataStoreHelper.showChromeNotifyKey] = false
}

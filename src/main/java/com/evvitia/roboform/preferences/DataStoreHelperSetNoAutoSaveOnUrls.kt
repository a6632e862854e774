/*
 * Returns an edit lambda that, when run, stores a toSet copy of the URL set under
 * noAutoSaveOnUrlsKey.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.MutablePreferences

fun DataStoreHelper.setNoAutoSaveOnUrlsEdit(value: Set<String>): suspend (MutablePreferences) -> Unit = { pref ->
    pref[noAutoSaveOnUrlsKey] = value.toSet()
}

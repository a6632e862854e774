/*
 * Returns an edit lambda storing the flag under needSyncKey; nothing is written until a caller
 * invokes it.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.MutablePreferences

fun DataStoreHelper.setNeedSyncEdit(value: Boolean): suspend (MutablePreferences) -> Unit = { pref ->
    pref[needSyncKey] = value
}

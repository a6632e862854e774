/*
 * Returns an edit lambda that, when invoked on MutablePreferences, stores the flag under
 * needCheckConnectKey.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.MutablePreferences

fun DataStoreHelper.setNeedCheckConnectEdit(value: Boolean): suspend (MutablePreferences) -> Unit = { pref ->
    pref[needCheckConnectKey] = value
}

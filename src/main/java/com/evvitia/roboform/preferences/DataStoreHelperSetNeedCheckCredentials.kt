/*
 * Returns an edit lambda that, when invoked on MutablePreferences, stores the flag under
 * needCheckCredentialsKey.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.MutablePreferences

fun DataStoreHelper.setNeedCheckCredentialsEdit(value: Boolean): suspend (MutablePreferences) -> Unit = { pref ->
    pref[needCheckCredentialsKey] = value
}

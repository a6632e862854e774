/*
 * Returns an edit lambda storing the flag under needAuthKey; nothing is written until a caller
 * invokes it.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.MutablePreferences

fun DataStoreHelper.setNeedAuthEdit(value: Boolean): suspend (MutablePreferences) -> Unit = { pref ->
    pref[needAuthKey] = value
}

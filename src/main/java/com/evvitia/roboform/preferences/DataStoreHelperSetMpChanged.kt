/*
 * Returns an edit lambda storing the flag under mpChangedKey; nothing is written until a caller
 * invokes it.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.MutablePreferences

fun DataStoreHelper.setMpChangedEdit(value: Boolean): suspend (MutablePreferences) -> Unit = { pref ->
    pref[mpChangedKey] = value
}

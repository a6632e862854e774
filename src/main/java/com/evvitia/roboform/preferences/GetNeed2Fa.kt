/*
 * Reads the stored need2Fa flag once from the preference store, returning false when the key is
 * missing.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun getNeed2Fa(context: Context): Boolean =
    dataStore(context)
        .map { pref -> pref[need2FaKey()] ?: false }
        .first()

/*
 * Reads once, on the IO dispatcher, whether the six-digit PIN flag is stored, treating a missing
 * key as false.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

suspend fun DataStore.getIs6DigitsPinSet(context: Context): Boolean = withContext(Dispatchers.IO) {
    getPreferencesData(context).map {
        it[IS_6_DIGITS_PIN_SET_KEY] ?: false
    }.first()
}

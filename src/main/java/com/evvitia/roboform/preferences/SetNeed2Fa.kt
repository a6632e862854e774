/*
 * Writes a Boolean to the need2Fa preference, first moving to the IO dispatcher.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Context.setNeed2Fa(value: Boolean) {
    withContext(Dispatchers.IO) {
        // edit suspends until the new value has been written.
        dataStoreFor().edit { it[need2Fa] = value }
    }
}

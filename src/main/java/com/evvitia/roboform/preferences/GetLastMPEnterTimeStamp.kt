/*
 * Reads the stored lastMPEnterTimeStamp value once from the preference store.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.util.Date

/**
 * If nothing is stored, the current time in epoch milliseconds is returned, so an unset value
 * looks as if it was just recorded.
 */
suspend fun getLastMPEnterTimeStamp(context: Context): Long =
    dataStore(context)
        .map { pref ->
            pref[lastMPEnterTimeStampKey()] ?: Date().time
        }
        .first()

/*
 * Reads the stored initial navigation delay a single time on the IO dispatcher, returning 1000 ms
 * when no value has been saved.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

suspend fun DataStore.getContentInitialNavigationDelayMs(context: Context): Long = withContext(Dispatchers.IO) {
    getPreferencesData(context).map {
        it[CONTENT_INITIAL_NAVIGATION_DELAY_MS_KEY] ?: 1000L
    }.first()
}

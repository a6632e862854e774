/*
 * Reads the pinned flag once, off the main thread.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

suspend fun hasPinned(context: Context): Boolean = withContext(Dispatchers.IO) {
    // first() returns one snapshot and stops collecting, so later changes are not observed; a
    // missing key yields false.
    context.safeData.map { preferences ->
        preferences[hasPinnedKey] ?: false
    }.first()
}

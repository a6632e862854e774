/*
 * Stores the pinned flag that the one-argument hasPinned reads back, writing on the IO dispatcher.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun hasPinned(context: Context, pinned: Boolean) {
    withContext(Dispatchers.IO) {
        // edit suspends until the change has been written, so callers may read it right after.
        context.dataStoreFor().edit {
            preferences -> preferences[hasPinnedKey] = pinned
        }
    }
}

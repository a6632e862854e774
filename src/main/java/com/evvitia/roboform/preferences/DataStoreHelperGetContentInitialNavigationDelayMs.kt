/*
 * Reads the stored content initial navigation delay on the IO dispatcher, falling back to 1000
 * when the key holds no value.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun Context.getContentInitialNavigationDelayMs(): Long = withContext(Dispatchers.IO) {
    DataStoreHelper.getPreferences(this@getContentInitialNavigationDelayMs)
        .get(DataStoreHelper.contentInitialNavigationDelayMsKey) ?: 1000L
}

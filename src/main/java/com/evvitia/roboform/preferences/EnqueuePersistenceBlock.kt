/*
 * Flushes the cache's pending writes, passing the application context instead of the caller's
 * context.
 */
package com.evvitia.roboform.preferences

import android.content.Context

private suspend fun PreferencesDataStoreRuntimeCache.`enqueuePersistenceBlock`(context: Context) {
    val applicationContext = context.applicationContext
    flushPending(applicationContext)
}

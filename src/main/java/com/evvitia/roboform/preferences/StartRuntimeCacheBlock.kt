/*
 * Collects the fallback provider's preferences into the cache. Each distinct snapshot is stored in
 * both snapshotRef and snapshotFlow while snapshotMutex is held. A read failure is logged to the
 * cloud and replaced by empty preferences.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.sync.withLock
import unnamed.ErrorLogger

private suspend fun PreferencesDataStoreRuntimeCache.`startRuntimeCacheBlock`(context: Context) {
    fallbackProvider(context).catch { throwable ->
        ErrorLogger.logErrorToCloud("PreferencesDataStoreRuntimeCache", "Failed to read DataStore runtime cache snapshot", throwable)
        // The upstream flow stops after the error, so this empty snapshot is the last value
        // collected.
        emit(emptyPreferences())
    }.distinctUntilChanged().collect { snapshot ->
        snapshotMutex.withLock {
            snapshotRef = snapshot
            snapshotFlow.value = snapshot
        }
    }
}

/*
 * Acts as the error handler for a Preferences flow: cancellation still propagates, and any other
 * error is reported to the cloud log with a message that tells corruption apart from other read
 * failures.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.core.CorruptionException
import java.util.concurrent.CancellationException
import unnamed.AppLogger
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.Preferences

// Logs the read failure and emits default preferences so the flow keeps going.
internal suspend fun kotlinx.coroutines.flow.FlowCollector<Preferences>.handleReadFailure(exception: Throwable) {
    // Rethrowing keeps cancellation of the collecting coroutine from being swallowed and replaced
    // by empty preferences.
    if (exception is CancellationException) throw exception
    val message = if (exception is CorruptionException) {
        "DataStore:: read corruption detected, using defaults"
    } else {
        "DataStore:: read failed, using defaults"
    }
    AppLogger.logErrorToCloud("DataStore", message, exception)
    emit(emptyPreferences())
}

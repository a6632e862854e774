/*
 * Handles a failure of the pending-consent flow by logging it to the cloud and emitting null
 * instead of rethrowing.
 */
package com.evvitia.roboform.web.download

import kotlinx.coroutines.flow.FlowCollector
import unnamed.AppLogger

internal suspend fun <T> FlowCollector<T?>.observePendingConsentCatch(throwable: Throwable) {
    AppLogger.logErrorToCloud("AppManagedDownloads", "observePendingConsent failed", throwable)
    emit(null)
}

/*
 * Collects the manager's pending-consent flow and hands each request, or null, to a
 * NetworkConsentFlowCollector; collectLatest cancels the handling of the previous value when a
 * newer value arrives.
 */
package com.evvitia.roboform.web.download

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ConsentStoreObserver(
    private val protectedActivity: ProtectedFragmentsActivity,
    private val manager: AppManagedDownloadManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.observePendingConsent()
            .collectLatest(NetworkConsentFlowCollector(protectedActivity))
    }
}

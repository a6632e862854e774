/*
 * Waits 15 seconds, then reads the network snapshot and re-runs checkPolicy for this download only
 * if the policy allows downloading on that snapshot and the shared retry state still has this
 * request's generation and is pending. Clearing the pending flag inside the lock lets only one
 * waiting job per request go on.
 */
package com.evvitia.roboform.web.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import unnamed.AppDownloadNetworkSnapshot
import unnamed.DownloadRecord
import unnamed.NetworkPolicy
import unnamed.RetryRequest
import unnamed.RetryState

internal class PolicyCheckJob(
    private val stateFlow: StateFlow<AppDownloadNetworkSnapshot>,
    private val retryLock: RetryState,
    private val request: RetryRequest,
    private val coordinator: DownloadCoordinator,
    private val policyFlow: StateFlow<AppDownloadNetworkSnapshot?>,
    private val connectivityFlow: StateFlow<Boolean>,
    private val download: DownloadRecord
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(15000L)
        val connected = stateFlow.value
        // A newer request that changes retryLock.generation makes this older job stand down.
        val generation = request.generation
        val canContinue = NetworkPolicy.allowsDownload(connected)
        // Only the latest still-pending request re-applies the policy.
        val recheck = synchronized(retryLock) {
            // The network test runs outside the lock, and a refused network leaves pending set for
            // a later job.
            if (generation != retryLock.generation || !canContinue || !retryLock.pending) {
                false
            } else {
                retryLock.pending = false
                true
            }
        }
        if (recheck) {
            checkPolicy(
                coordinator,
                policyFlow,
                connectivityFlow,
                download,
                connected,
                true
            )
        }
    }
}

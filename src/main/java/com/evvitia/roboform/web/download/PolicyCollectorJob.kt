/*
 * Collects the service's network monitor snapshots and hands each one to a PolicyCheckCollector
 * built from this download's flows, its retry state and the caller's scope. The shared Ref gives
 * the collector a Job slot that keeps its value across emissions and is shared with whoever made
 * this job.
 */
package com.evvitia.roboform.web.download

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import unnamed.AppDownloadNetworkSnapshot
import unnamed.DownloadRecord
import unnamed.RetryState

internal class PolicyCollectorJob(
    private val service: AppDownloadForegroundService,
    private val stateFlow: StateFlow<AppDownloadNetworkSnapshot>,
    private val retryLock: RetryState,
    private val pendingCheck: Ref.ObjectRef<Job?>,
    private val coordinator: DownloadCoordinator,
    private val policyFlow: StateFlow<AppDownloadNetworkSnapshot?>,
    private val connectivityFlow: StateFlow<Boolean>,
    private val download: DownloadRecord
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // collect suspends this coroutine for as long as snapshots arrive, so the job ends only
        // when the flow completes or the coroutine is cancelled.
        service.networkMonitor.snapshots.collect(
            PolicyCheckCollector(
                stateFlow,
                retryLock,
                pendingCheck,
                scope,
                coordinator,
                policyFlow,
                connectivityFlow,
                download
            )
        )
    }
}

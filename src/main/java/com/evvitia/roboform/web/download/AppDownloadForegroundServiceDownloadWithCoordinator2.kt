/*
 * Runs one download through a segment coordinator and starts it again when a transfer is cancelled
 * but the download is neither stopped nor paused. It first resets stored state for a resumed
 * record whose part file is empty. It then may lease a second, candidate network and sets up three
 * flows: a network snapshot, that snapshot adjusted for the candidate, and the resolved network
 * list. When multi-network is supported, a policy coroutine reads the first flow and pushes
 * changes back through applyTopology, while each loop pass builds a new coordinator registered in
 * activeCoordinators. The outer finally stops the coroutines, closes the lease and evicts pooled
 * connections.
 */
package com.evvitia.roboform.web.download

import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import unnamed.AppDownloadRecord
import unnamed.AppDownloadResult
import unnamed.NetworkClientProvider
import unnamed.NetworkSnapshot
import unnamed.RecordStateWriter
import unnamed.RecordUpdate
import unnamed.resolveNetworkProfile
import unnamed.shouldForcePrimary
import unnamed.withCandidateNetwork

internal suspend fun AppDownloadForegroundService.downloadWithCoordinator(
    recordFresh: Boolean,
    partFile: File,
    downloadId: Long,
    manager: AppDownloadRecordStore,
    record: AppDownloadRecord
): AppDownloadResult = coroutineScope {
    // A resumed record with an empty part file has nothing to resume, so its resume state is
    // dropped and RecordUpdate(19) is written; a rejected update ends the download.
    if (!recordFresh && partFile.length() == 0L) {
        resumeStates.remove(downloadId)
        if (!manager.update(downloadId, RecordUpdate(19))) {
            throw AppDownloadPersistenceRejectedException()
        }
    }
    // The record is read again after any update above, and a missing record is treated as a
    // rejected write.
    val currentRecord = manager.getRecord(downloadId)
        ?: throw AppDownloadPersistenceRejectedException()
    var base = currentNetworkSnapshot()
    // A second network is only requested when the user allowed and accepted multi-network downloads.
    val candidateLease = if (multiNetworkSupported &&
        currentRecord.networkPreference == AppDownloadNetworkPreference.MULTI_NETWORK_ALLOWED &&
        currentRecord.consentState == AppDownloadConsentState.ACCEPTED &&
        !base.hasVpn && !base.isRoaming && !base.restricted
    ) {
        networkMonitor.acquireCandidateLease(5_000L)
    } else {
        null
    }
    // The tracker's cached snapshot is used when it reports any transport; otherwise the direct
    // snapshot is kept with cellular and ethernet cleared.
    if (multiNetworkSupported) {
        val cached = networkMonitor.tracker.snapshot.value
        base = if (cached.hasWifi || cached.hasCellular || cached.hasEthernet || cached.hasVpn) {
            cached
        } else {
            base.copy(hasCellular = false, hasEthernet = false)
        }
    }
    val topologyFlow = MutableStateFlow(base)
    val candidateFlow = MutableStateFlow(
        withCandidateNetwork(
            base,
            candidateLease != null
        )
    )
    val profileFlow =
        MutableStateFlow(
            resolveNetworkProfile(
                currentRecord.networkPreference,
                currentRecord.consentState,
                candidateFlow.value
            ).networks
        )
    val multiNetworkClients = ConcurrentHashMap<Long, OkHttpClient>()
    val clientProvider = NetworkClientProvider(
        this@downloadWithCoordinator,
        candidateFlow,
        candidateLease,
        multiNetworkClients,
        1
    )
    // These are Refs so enforceNetworkPolicy can change them; whatever job it stores in
    // isActiveFirstWindow is cancelled in the outer finally.
    val force1 = Ref.BooleanRef()
    force1.element = shouldForcePrimary(candidateFlow.value)
    val isActiveFirstWindow = Ref.ObjectRef<Job?>()

    // Publishes a new topology to the candidate and profile flows.
    fun applyTopology(snapshot: NetworkSnapshot, candidateUsable: Boolean) {
        // The candidate network counts only while a lease is held and the caller reports it
        // usable.
        val adjusted = withCandidateNetwork(snapshot, candidateLease != null && candidateUsable)
        candidateFlow.value = adjusted
        profileFlow.value = resolveNetworkProfile(
            currentRecord.networkPreference,
            currentRecord.consentState,
            adjusted
        ).networks
    }

    val policyJob = if (multiNetworkSupported) {
        launch {
            enforceNetworkPolicy(topologyFlow, force1, isActiveFirstWindow, ::applyTopology)
        }
    } else {
        null
    }
    var attempts = 0
    var result: AppDownloadResult? = null
    try {
        while (result == null) {
            ensureActive()
            // The profile is resolved again on each pass so that topology changes made by the
            // policy coroutine take effect, and a paused profile throws before any coordinator is
            // built.
            val profile = resolveNetworkProfile(
                currentRecord.networkPreference,
                currentRecord.consentState,
                candidateFlow.value
            )
            profileFlow.value = profile.networks
            if (profile.paused) {
                throw AppDownloadPausedException(AppDownloadForegroundService.pausedMessage(currentRecord))
            }
            val coordinator = AppDownloadSegmentCoordinator(
                clientProvider,
                segmentConfig,
                { manager.loadSegments(downloadId) },
                { manager.saveSegments(downloadId, it) },
                { manager.completeSegment(downloadId, it) },
                { reportProgress(downloadId, manager, it) },
                { manager.updateContentLength(downloadId, it) },
                { manager.resetSegments(downloadId) },
                RecordStateWriter(this@downloadWithCoordinator, manager, downloadId, record),
                AppDownloadPartFileSink(this@downloadWithCoordinator, partFile),
                { onRecordChanged(manager, currentRecord, downloadId, it) }
            )
            // putIfAbsent refuses a second coordinator for the same download id.
            if (activeCoordinators.putIfAbsent(downloadId, coordinator) != null) {
                throw IllegalStateException("Download coordinator is already active")
            }
            try {
                result = coordinator.download(currentRecord, partFile, profileFlow)
            } catch (t: CancellationException) {
                // A cancelled transfer is restarted after a network change unless the download itself was stopped.
                ensureActive()
                if (AppDownloadForegroundService.isStopRequested(downloadId)) {
                    throw t
                }
                if (resolveNetworkProfile(
                        currentRecord.networkPreference,
                        currentRecord.consentState,
                        candidateFlow.value
                    ).paused
                ) {
                    throw AppDownloadPausedException(AppDownloadForegroundService.pausedMessage(currentRecord))
                }
                // Seven cancellations are retried, each after 100 ms; the eighth throws instead,
                // so a download runs at most eight coordinators.
                attempts++
                if (attempts >= 8) {
                    throw AppDownloadPausedException("Network changed too often")
                }
                delay(100)
            } finally {
                // The two-argument remove clears the entry only if it still maps to this
                // coordinator.
                activeCoordinators.remove(downloadId, coordinator)
                coordinator.release()
            }
        }
    } finally {
        policyJob?.cancelAndJoin()
        isActiveFirstWindow.element?.cancelAndJoin()
        candidateLease?.close()
        // Idle connections of the clients created for each network are closed before the map is
        // emptied.
        multiNetworkClients.values.forEach { it.connectionPool().evictAll() }
        multiNetworkClients.clear()
    }
    // The loop exits normally only after result is assigned.
    checkNotNull(result)
}

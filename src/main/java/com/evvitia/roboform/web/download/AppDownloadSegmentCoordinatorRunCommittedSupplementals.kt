/*
 * Sends a commit probe to each supplemental segment, then collects the returned statuses in the
 * order they finish. Every command is submitted before any observer coroutine starts. A single
 * rejected submission ends the round before collection begins. The statuses gathered so far, all
 * of them or up to the first non-accepted one, feed buildSupplementalResult.
 */
package com.evvitia.roboform.web.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import unnamed.CommitRecord
import unnamed.DownloadPlan
import unnamed.ProbeAccepted
import unnamed.ProbeStatus
import unnamed.ResultListener
import unnamed.ScriptResultListener
import unnamed.SegmentFailure
import unnamed.SendFailure
import unnamed.SupplementalSegment
import unnamed.TransferState

private suspend fun CoroutineScope.runCommittedSupplementals(
    segments: List<SupplementalSegment>,
    downloader: AppDownloadSegmentCoordinator,
    committedPlan: DownloadPlan,
    sink: TransferState,
    probeUrl: String,
): SegmentCoordinationResult {
    // Capacity equals the segment count, so each observer can send its one status without
    // suspending, even after collection stops early.
    val probeResults = Channel<ProbeStatus>(segments.size)
    val completions = mutableListOf<ResultListener<ProbeStatus>>()
    segments.forEach { segment ->
        val probeIndex = committedPlan.ranges.indexOf(segment.range)
        // A missing range gives -1, and index 0 also throws here.
        if (probeIndex <= 0) {
            error("Probe range is absent from committed plan")
        }
        val completion = ScriptResultListener<ProbeStatus>()
        if (segment.commands.submit(CommitRecord(probeIndex, probeUrl, completion)) is SendFailure) {
            completion.complete(rejectedStatus(null))
            // Earlier segments may already hold submitted commands, so every segment is cancelled,
            // not only this one.
            downloader.cancelSegments(segments)
            return SegmentFailure("probe_command_rejected", drainObservers = true)
        }
        completions += completion
    }
    val observers = completions.map { completion ->
        launch { probeResults.send(completion.await()) }
    }
    val probeStatuses = mutableListOf<ProbeStatus>()
    // Statuses arrive in completion order, so probeStatuses does not line up with segments.
    repeat(segments.size) {
        val result = probeResults.receive()
        probeStatuses += result
        // The first probe that is not accepted stops the round and cancels the remaining work.
        if (result != ProbeAccepted) {
            segments.map { it.job }.plus(observers).let { downloader.cancelJobs(it) }
            return buildSupplementalResult(downloader, probeStatuses, committedPlan, sink)
        }
    }
    observers.joinAll()
    return buildSupplementalResult(downloader, probeStatuses, committedPlan, sink)
}

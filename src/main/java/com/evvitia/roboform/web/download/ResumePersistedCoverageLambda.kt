/*
 * Rebuilds a download's saved segment layout, checks it against the request and the output file,
 * and resumes only the segments still short of their range. Every check runs inside one restore
 * block, and any failed check yields null rather than an exception. A SegmentProgress tracker is
 * seeded from the saved byte counts and published before any writer starts, so progress begins at
 * the restored position. Each unfinished segment gets its own async writer. A launched observer
 * per writer forwards that writer's outcome into an unbounded channel, which the method reads once
 * per writer.
 */
package com.evvitia.roboform.web.download

import java.io.IOException
import java.nio.channels.FileChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import unnamed.AttemptCancelled
import unnamed.AttemptCompleted
import unnamed.AttemptResult
import unnamed.ByteRange
import unnamed.DownloadProgressListener
import unnamed.DownloadRanges
import unnamed.DownloadRecord
import unnamed.PersistedCoverage
import unnamed.SegmentPlan
import unnamed.SegmentProgress
import unnamed.WriterCancelled
import unnamed.WriterEvent
import unnamed.WriterFailed
import unnamed.WriterFinished
import unnamed.WriterInterrupted
import unnamed.WriterRejected

// Restores the persisted segment layout and continues downloading the unfinished segments.
// Returns null when the persisted state cannot be trusted.
internal class ResumePersistedCoverageLambda(
    private val coordinator: AppDownloadSegmentCoordinator,
    private val request: DownloadRecord,
    private val segments: List<AppDownloadSegmentEntity>,
    private val channel: FileChannel,
    private val progress: DownloadProgressListener,
    private val transport: AppDownloadTransport,
    private val client: OkHttpClient
) {
    suspend operator fun invoke(scope: CoroutineScope): AttemptResult? {
        val totalBytes = request.totalBytes
        val fingerprint = DownloadRanges.fingerprintOf(request.validator)
        val coverage = run restore@{
            if (fingerprint == null || totalBytes <= 0L || segments.isEmpty()) {
                return@restore null
            }
            // A thrown consistency error counts as untrusted state and is not propagated.
            if (runCatching { AppDownloadSegmentValidation.requireConsistent(request.id, segments) }.isFailure) {
                return@restore null
            }
            val sorted = segments.sortedBy { it.segmentIndex }
            // Segment indices must run exactly 0..n-1
            if (!sorted.indices.all { sorted[it].segmentIndex == it }) {
                return@restore null
            }
            val ranges = sorted.map { ByteRange(it.startOffset, it.endInclusive) }
            if (!DownloadRanges.coversWholeFile(totalBytes, ranges)) {
                return@restore null
            }
            // Tracks the furthest byte any segment reports as written. For example, a segment
            // starting at 100 with 50 bytes done ends at 150. An overflowing sum rejects the whole
            // state.
            var highestWritten = 0L
            for (segment in sorted) {
                if (segment.downloadedBytes > 0L) {
                    val end = runCatching { Math.addExact(segment.startOffset, segment.downloadedBytes) }.getOrNull()
                        ?: return@restore null
                    highestWritten = maxOf(highestWritten, end)
                }
            }
            val fileSize = channel.size()
            // The file must already hold every reported byte, yet must not be larger than the
            // expected total.
            if (fileSize < highestWritten || fileSize > totalBytes) {
                return@restore null
            }
            PersistedCoverage(
                segments = sorted,
                plan = SegmentPlan(rangesToFetch = ranges),
                maxGeneration = sorted.first().generation,
                fingerprint = fingerprint
            )
        } ?: return null

        val tracker = SegmentProgress()
        tracker.plan = coverage.plan
        for (segment in coverage.segments) {
            tracker.downloadedBytes.set(segment.segmentIndex, segment.downloadedBytes)
            tracker.persistedBytes.set(segment.segmentIndex, segment.downloadedBytes)
        }
        // Segments cannot be empty at this point, so the 0 fallback is not reached.
        tracker.lastSegmentBytes.set(coverage.segments.lastOrNull()?.downloadedBytes ?: 0L)
        coordinator.publishProgress(tracker, progress, request.totalBytes)

        // A segment stays pending while its count is below its inclusive length. For example,
        // range 0..99 holds 100 bytes, so 60 downloaded bytes leaves it pending.
        val pending = coverage.segments.filter { it.downloadedBytes < it.endInclusive - it.startOffset + 1L }
        // Nothing is left to fetch, so the attempt completes without any network request.
        if (pending.isEmpty()) {
            return AttemptCompleted(
                request.totalBytes,
                "restored_complete_coverage",
                coverage.plan.rangesToFetch,
                coverage.segments.size > 1
            )
        }

        val resumedRequest = request.copy(fingerprint = coverage.fingerprint)
        val writers = pending.map { segment ->
            scope.async {
                ResumeWritersLambda(
                    segment, resumedRequest, transport, coordinator, client, request, coverage, channel, progress, tracker
                )(this)
            }
        }
        // Unlimited capacity keeps observers from suspending on send, even after the loop below
        // has stopped reading.
        val events = Channel<WriterEvent>(Channel.UNLIMITED)
        val observers = writers.map { writer -> scope.launch { events.send(writer.await()) } }

        // One event per writer; any outcome other than a finished segment stops all workers
        repeat(writers.size) {
            when (events.receive()) {
                WriterFinished -> Unit
                WriterCancelled -> {
                    coordinator.cancelJobs(writers + observers)
                    return AttemptCancelled
                }
                WriterRejected -> {
                    coordinator.cancelJobs(writers + observers)
                    throw AppDownloadPersistenceRejectedException()
                }
                // Interrupted and failed writers both surface as the same IOException, so the
                // failure detail is not carried outward.
                WriterInterrupted, is WriterFailed -> {
                    coordinator.cancelJobs(writers + observers)
                    throw IOException("Persisted segment resume was interrupted")
                }
            }
        }
        // All writer events have arrived by now, and this waits for the observer coroutines
        // themselves to finish.
        observers.joinAll()
        return AttemptCompleted(
            request.totalBytes,
            "resumed_segments",
            coverage.plan.rangesToFetch,
            coverage.segments.size > 1
        )
    }
}

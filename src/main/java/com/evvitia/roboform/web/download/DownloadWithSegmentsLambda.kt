/*
 * Downloads one file in segments: it records the target directory, opens the file for read-write,
 * tries to reuse persisted segment coverage, then loops over the coordinator's segment downloads
 * until an outcome is complete. A launched coroutine forwards each progressFlow value to
 * updateTransports while this runs. Every exit cancels it and runs cleanUp if the coordinator is
 * failed or cancelled.
 */
package com.evvitia.roboform.web.download

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppDownloadRequest
import unnamed.AppDownloadResult
import unnamed.DownloadOutcome
import unnamed.DownloadOutcomeComplete
import unnamed.DownloadOutcomeInconsistent
import unnamed.DownloadProgressTracker
import unnamed.SegmentCoverage

internal class DownloadWithSegmentsLambda(
    private val segmentPlan: AppDownloadRequest,
    private val coordinator: AppDownloadSegmentCoordinator,
    private val targetFile: File,
    private val progressFlow: StateFlow<List<*>>
) {
    suspend operator fun invoke(scope: CoroutineScope): AppDownloadResult {
        // A zero or negative id throws IllegalArgumentException before any coordinator state is
        // touched.
        require(segmentPlan.id > 0L) { "Download identifier is invalid" }
        val destinationTracker = coordinator.downloadDirectory
        var targetDir = targetFile.absoluteFile.parentFile
        // A path with no parent, such as a filesystem root, is recorded as its own directory.
        if (targetDir == null) targetDir = targetFile.absoluteFile
        // Record the target directory unless another one has already been set
        while (!destinationTracker.compareAndSet(null, targetDir) && destinationTracker.get() == null) {
        }
        coordinator.ensureNotCancelled()
        // Transports are seeded from the current value here because the observer launched below
        // may not have collected anything yet.
        coordinator.updateTransports(progressFlow.value)
        val (transport, client) = coordinator.createTransport()
        val progressTracker = DownloadProgressTracker(
            coordinator.progressInterval,
            coordinator.progressStep,
            coordinator.progressClock,
            coordinator.progressListener
        )
        // Collecting a StateFlow never ends by itself, so this job runs until one of the
        // cancelAndJoin calls below.
        val transportObserver = scope.launch {
            progressFlow.collect { coordinator.updateTransports(it) }
        }
        var result: AppDownloadResult? = null
        try {
            RandomAccessFile(targetFile, "rw").use { file ->
                val channel = file.channel
                val persisted = coordinator.loadPersistedCoverage()
                var outcome: DownloadOutcome? = null
                var restarted = false
                if (persisted.isNotEmpty()) {
                    outcome = coordinator.resumePersistedCoverage(
                        segmentPlan,
                        persisted,
                        channel,
                        progressTracker,
                        transport,
                        client
                    )
                    // A null result wipes the file and sets restarted, so downloadSegments then
                    // gets false and any further inconsistent outcome becomes fatal.
                    if (outcome == null) {
                        // The persisted parts could not be reused, so start over
                        coordinator.resetDownloadedContent(channel)
                        restarted = true
                    }
                }
                while (result == null) {
                    coordinator.ensureNotCancelled()
                    val current = outcome ?: coordinator.downloadSegments(
                        segmentPlan,
                        client,
                        transport,
                        channel,
                        progressTracker,
                        !restarted
                    )
                    // Clearing outcome means a later pass fetches fresh segments instead of
                    // reusing the resumed outcome.
                    outcome = null
                    when (current) {
                        is DownloadOutcomeComplete -> {
                            val size = current.size
                            // A size of 0 counts as complete only when there are no coverage
                            // ranges; otherwise the coverage must span all size bytes.
                            val incomplete = if (size == 0L) {
                                current.coverage.isNotEmpty()
                            } else {
                                !SegmentCoverage.coversWhole(size, current.coverage)
                            }
                            // The length check also rejects extra bytes; for example, a 120-byte
                            // file against size 100 fails even when the coverage is full.
                            if (incomplete || channel.size() != size) {
                                throw IOException("Downloaded coverage is incomplete")
                            }
                            // Data is forced to disk before the persisted state is cleared, so a
                            // crash in between still leaves resume information for bytes that may
                            // not be on disk.
                            channel.force(true)
                            coordinator.onFileSynced()
                            synchronized(coordinator.completionLock) {
                                coordinator.clearPersistedState()
                                coordinator.completed = true
                            }
                            val completed = AppDownloadResult(current.contentType, current.size, current.resumable)
                            try {
                                val total = current.size
                                synchronized(progressTracker.lock) {
                                    // The finished flag stops final progress from being reported
                                    // twice; the last call passes total as both done and total.
                                    if (!progressTracker.finished) {
                                        progressTracker.finished = true
                                        progressTracker.totalBytes = total
                                        progressTracker.onProgress(total, total)
                                    }
                                }
                                result = completed
                            } catch (e: Throwable) {
                                // If final reporting throws, completion is rolled back and failed
                                // is set, so the catch below runs cleanUp.
                                synchronized(coordinator.completionLock) {
                                    coordinator.completed = false
                                    coordinator.failed.set(true)
                                }
                                throw e
                            }
                        }
                        DownloadOutcomeInconsistent -> {
                            // Only one restart is allowed; an inconsistent outcome after a reset
                            // aborts the download.
                            if (restarted) {
                                throw IOException("Server representation remained inconsistent")
                            }
                            coordinator.resetDownloadedContent(channel)
                            restarted = true
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // NonCancellable lets cancelAndJoin and cleanUp finish even when the exception is this
            // coroutine's own cancellation.
            withContext(NonCancellable) {
                transportObserver.cancelAndJoin()
                if (coordinator.failed.get() || coordinator.cancelled.get()) {
                    coordinator.cleanUp()
                }
            }
            throw e
        }
        transportObserver.cancelAndJoin()
        if (coordinator.failed.get() || coordinator.cancelled.get()) {
            coordinator.cleanUp()
        }
        // The loop ends only by setting result or by throwing, so result is non-null here.
        return checkNotNull(result)
    }
}

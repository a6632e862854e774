/*
 * Fills a temporary file channel from a primary HTTP response, adding concurrent supplemental
 * segments when the embedded racing phase decides to split. A single PrimaryStreamState is shared
 * by the embedded phase, the segment-0 read loop and the supplemental job. It carries the buffer,
 * written bytes, per-segment live and persisted offsets, and the cancel and rejection flags. The
 * primary is read only up to the end of segment 0, with throttled persistence. The supplemental
 * outcome then picks between returning the segment layout, cancelling, rejecting, or reading the
 * primary response to its end.
 */
package com.evvitia.roboform.web.download

import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import unnamed.AdaptiveStreamCancelled
import unnamed.AdaptiveStreamResult
import unnamed.ByteRange
import unnamed.DownloadPlan
import unnamed.DownloadProgress
import unnamed.PersistThrottle
import unnamed.PrimaryStreamCancelled
import unnamed.PrimaryStreamCompleted
import unnamed.PrimaryStreamRejected
import unnamed.PrimaryStreamSplit
import unnamed.PrimaryStreamState
import unnamed.SupplementalCancelled
import unnamed.SupplementalFallback
import unnamed.SupplementalFinished
import unnamed.SupplementalRejected

/**
 * Returns an AdaptiveStreamResult or AdaptiveStreamCancelled, or throws, hence the Any return
 * type.
 */
internal suspend fun AppDownloadSegmentCoordinator.streamWithAdaptivePlan(
    primaryResponse: Response,
    plan: DownloadPlan,
    client: OkHttpClient,
    transport: AppDownloadTransport,
    primaryRequest: Request,
    primaryRange: ByteRange,
    stopFlag: AtomicBoolean,
    contentLength: Long,
    tempChannel: FileChannel,
    job: DownloadProgress,
): Any = coroutineScope {
    val state = PrimaryStreamState()
    // This one stream is reused after the embedded phase, so later reads resume exactly where that
    // phase stopped.
    val input = primaryResponse.body.byteStream()

    val initial = streamWithEmbeddedRacingAwareness(
        this,
        plan,
        transport,
        input,
        primaryRequest,
        primaryRange,
        stopFlag,
        contentLength,
        tempChannel,
        job,
        state,
    )

    val split = when (initial) {
        is PrimaryStreamCompleted -> {
            // Copying starts at the bytes already written and must reach contentLength exactly;
            // for example, 400 of 1000 written means 600 more must be copied.
            val written = copyRemaining(input, tempChannel, state.writtenBytes.get(), contentLength, job)
            if (written == contentLength) {
                return@coroutineScope AdaptiveStreamResult(
                    contentLength,
                    initial.validator,
                    listOf(ByteRange(0L, contentLength - 1L)),
                    false,
                )
            }
            error("Primary response body length is inconsistent")
        }
        PrimaryStreamCancelled -> return@coroutineScope AdaptiveStreamCancelled
        PrimaryStreamRejected -> throw AppDownloadPersistenceRejectedException()
        is PrimaryStreamSplit -> initial
    }

    // The clamp keeps the length at zero, not negative, if more than contentLength was recorded as
    // written.
    val untouchedLength = (contentLength - state.writtenBytes.get()).coerceAtLeast(0L)
    try {
        if (consentRequired(contentLength, untouchedLength, split.extraBytes)) {
            throw AppDownloadConsentPendingException("Waiting for network choice")
        }
    } catch (e: Throwable) {
        // Reservations are released on any failure, including the consent exception, so they are
        // not held while the network choice is pending.
        releaseSegments(split.reservations)
        throw e
    }

    // Runs in the same coroutine scope as the primary loop below and writes through the same
    // channel and shared state.
    val supplementalJob = async(Dispatchers.IO) {
        runSupplementalSegments(split, contentLength, tempChannel, job, state)
    }

    var offset = state.writtenBytes.get()
    val throttle = PersistThrottle(offset, clock)
    try {
        // Segment 0 is the part of the plan still served by the primary response.
        while (offset < split.layout.ranges.first().endExclusive()) {
            checkStopped(state)
            onReadAttempt()
            val plannedReadLength = split.layout.ranges.first().endExclusive() - offset
            // Each read is capped at 65536 bytes and at what remains of segment 0; with 10000
            // bytes left, only 10000 are requested.
            val totalRead = input.read(
                state.buffer,
                0,
                minOf(65536L, plannedReadLength).toInt(),
            )
            if (totalRead < 0) {
                throw IOException("Primary response ended before its declared length")
            }
            // A zero-byte read writes nothing and loops again, checking the stop state first.
            if (totalRead == 0) continue

            val readLength = totalRead.toLong()
            val nextOffset = offset + readLength
            writeExactlyAt(
                tempChannel,
                state.buffer,
                totalRead,
                offset,
                fileCapacityBytes(state, contentLength, 0, nextOffset),
                contentLength,
                readLength,
            )
            // The live offsets are updated on every write, while persisted offsets change only
            // when the throttle allows a persist.
            state.writtenBytes.set(nextOffset)
            state.segmentOffsets.set(0, nextOffset)
            if (throttle.shouldPersist(nextOffset, persistMinBytes, persistMinIntervalMs)) {
                val accepted = persistSegment(0, split.segmentId, nextOffset, AppDownloadSegmentState.ACTIVE)
                if (!accepted) {
                    state.persistenceRejected.set(true)
                    // The rejection flag is set before aborting so the handler below maps this
                    // failure to a persistence rejection.
                    abortAll()
                    throw AppDownloadPersistenceRejectedException()
                }
                state.persistedOffsets.set(0, nextOffset)
                throttle.persistedOffset = nextOffset
                throttle.persistedAt = throttle.clock()
            }
            offset = nextOffset
            publishProgress(state, job, contentLength)
        }
    } catch (e: Throwable) {
        // The supplemental job is stopped and joined even while this coroutine is cancelling, so
        // it settles before the error is classified.
        supplementalJob.cancel(CancellationException("Primary stream stopped"))
        withContext(NonCancellable) {
            supplementalJob.join()
        }
        if (state.cancelled.get()) return@coroutineScope AdaptiveStreamCancelled
        if (state.persistenceRejected.get()) throw AppDownloadPersistenceRejectedException()
        throw e
    }

    // Segment 0 is recorded as complete at its full range end, not at the last throttled offset.
    val completed = persistSegment(
        0,
        split.segmentId,
        split.layout.ranges.first().endExclusive(),
        AppDownloadSegmentState.COMPLETE,
    )
    // A rejected completion record does not throw yet; the supplemental job is awaited first, and
    // the rejection is raised once it has settled, whatever its outcome.
    if (!completed) {
        state.persistenceRejected.set(true)
        abortAll()
    } else {
        state.persistedOffsets.set(0, split.layout.ranges.first().endExclusive())
    }

    val awaited = supplementalJob.await()
    // A rejection from either side takes precedence over whatever the supplemental job returned.
    if (state.persistenceRejected.get()) throw AppDownloadPersistenceRejectedException()
    val fallback = when (awaited) {
        is SupplementalFinished -> {
            if (state.persistenceRejected.get()) throw AppDownloadPersistenceRejectedException()
            // offset must equal the end of segment 0 before the supplemental layout is returned.
            if (offset == split.layout.ranges.first().endExclusive()) {
                return@coroutineScope AdaptiveStreamResult(contentLength, null, awaited.layout.ranges, true)
            }
            error("Primary segment length is inconsistent")
        }
        SupplementalCancelled -> return@coroutineScope AdaptiveStreamCancelled
        SupplementalRejected -> throw AppDownloadPersistenceRejectedException()
        is SupplementalFallback -> awaited
    }

    // The supplemental segments are dropped and the primary response is read to the end.
    if (fallback.resetRequired) {
        clearPersistedSegments()
        state.activeLayout = null
        // All four segment slots are zeroed together with the persisted records.
        for (index in 0 until 4) {
            state.segmentOffsets.set(index, 0L)
            state.persistedOffsets.set(index, 0L)
        }
    }

    // Reading continues from the end of segment 0 on the same stream, whether or not a reset
    // occurred.
    val written = copyRemaining(input, tempChannel, offset, contentLength, job)
    if (written == contentLength) {
        return@coroutineScope AdaptiveStreamResult(
            contentLength,
            fallback.validator,
            listOf(ByteRange(0L, contentLength - 1L)),
            false,
        )
    }
    error("Primary response body length is inconsistent")
}

/*
 * Resumes one persisted download segment from where it stopped. It works out the remaining byte
 * range from the segment's start, inclusive end and downloaded count, and builds a range request
 * for it. It then picks a transport and lets the coordinator run the request, handing the response
 * to a SegmentWriter. It returns OutOfRange when nothing is left or the offsets are invalid,
 * Unresolved when no request can be built, and otherwise the coordinator's result.
 */
package com.evvitia.roboform.web.download

import java.nio.channels.FileChannel

import kotlinx.coroutines.CoroutineScope

import okhttp3.OkHttpClient

class CoverageWriter(
    private val entity: AppDownloadSegmentEntity,
    private val requestSpec: DownloadRecord,
    private val transport: AppDownloadTransport,
    private val coordinator: AppDownloadSegmentCoordinator,
    private val defaultClient: OkHttpClient,
    private val segmentSpec: DownloadRecord,
    private val fileInfo: RestoredCoverage,
    private val fileChannel: FileChannel,
    private val progressSink: ThrottledInvoker,
    private val progressTracker: TransferState
) {

    suspend operator fun invoke(scope: CoroutineScope): Any {
        val segmentRange = ByteRange(entity.startOffset, entity.endInclusive)
        // Range still to fetch; null when the segment is complete or its offsets are invalid.
        val resumeRange = if (entity.startOffset >= 0L &&
            entity.endInclusive >= entity.startOffset &&
            entity.downloadedBytes >= 0L
        ) {
            // Example: start 100, end 199 gives span 99 and length 100. With 40 bytes downloaded,
            // the remaining range is 140..199.
            val span = entity.endInclusive - entity.startOffset
            // A span of Long.MAX_VALUE would overflow when 1 is added, so it is treated as out of
            // range.
            if (span != Long.MAX_VALUE) {
                val segmentLength = span + 1L
                if (entity.downloadedBytes < segmentLength) {
                    // addExact throws on overflow, and runCatching turns that into null, which
                    // ends in OutOfRange.
                    runCatching { Math.addExact(entity.startOffset, entity.downloadedBytes) }
                        .getOrNull()
                        ?.let { ByteRange(it, entity.endInclusive) }
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            null
        } ?: return OutOfRange
        val request = HttpRangeRequestFactory.buildRangeRequest(requestSpec, resumeRange)
            ?: return Unresolved

        // The stored transport name may not match any enum constant; valueOf then throws and the
        // caller's transport is used instead.
        var segmentTransport = runCatching {
            AppDownloadTransport.valueOf(entity.preferredTransport)
        }.getOrDefault(transport)
        // A stored transport is used only if the coordinator still lists it and has a client for
        // it.
        if (segmentTransport !in coordinator.availableTransports.get() ||
            coordinator.clientFor(segmentTransport) == null
        ) {
            segmentTransport = transport
        }
        // The writer receives both the remaining range, to check the response against, and the
        // full segment range.
        return coordinator.downloadWithTransport(
            client = coordinator.clientFor(segmentTransport) ?: defaultClient,
            request = request,
            transport = segmentTransport,
            block = SegmentWriter(
                resumeRange,
                segmentSpec,
                fileInfo,
                coordinator,
                segmentRange,
                entity,
                fileChannel,
                progressSink,
                progressTracker
            )::invoke
        )
    }
}

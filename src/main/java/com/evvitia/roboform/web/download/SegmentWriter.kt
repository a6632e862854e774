/*
 * Handles the server's response to a resumed segment request. A 206 answer is checked against the
 * expected remaining range, the known total size, the stored strong ETag and the content encoding.
 * Only if that check passes does the coordinator prepare the resume and stream the body into the
 * file channel for this segment. Answers that cannot continue the segment give Unresolved, and any
 * other status code throws an IOException.
 */
package com.evvitia.roboform.web.download

import java.nio.channels.FileChannel

import kotlin.collections.emptyList

import okhttp3.Response

class SegmentWriter(
    private val expectedRange: ByteRange,
    private val segment: DownloadRecord,
    private val fileInfo: RestoredCoverage,
    private val coordinator: AppDownloadSegmentCoordinator,
    private val downloadRange: ByteRange,
    private val segmentEntity: AppDownloadSegmentEntity,
    private val fileChannel: FileChannel,
    private val progressSink: ThrottledInvoker,
    private val progressTracker: TransferState
) {

    suspend operator fun invoke(response: Response) = when (response.code) {
        // 200 means the range was ignored, 412 means a precondition failed, and 416 means the
        // range was not satisfiable; in each case the stored bytes cannot be continued as they
        // are.
        200, 412, 416 -> Unresolved

        206 -> {
            val contentRange = response.header("Content-Range")
            val contentLength = response.body.contentLength()
            val validation = HttpRangeUtils.validateResumeResponse(
                expectedRange = expectedRange,
                code = response.code,
                contentRange = contentRange,
                contentLength = contentLength,
                totalBytes = segment.totalBytes,
                expectedStrongEtag = fileInfo.strongEtag,
                responseStrongEtag = response.header("ETag"),
                responseContentEncoding = response.header("Content-Encoding")
            )
            if (!validation.valid) {
                Unresolved
            } else {
                // prepareResume runs before any bytes are written.
                coordinator.prepareResume(
                    response = response,
                    totalBytes = segment.totalBytes
                )
                // The write gets the whole segment range and the count already downloaded, and is
                // tagged with the stored generation.
                coordinator.writeSegment(
                    response.body.byteStream(),
                    emptyList(),
                    downloadRange,
                    segmentEntity.segmentIndex,
                    fileInfo.generation,
                    fileChannel,
                    progressSink,
                    segment.totalBytes,
                    progressTracker,
                    segmentEntity.downloadedBytes
                )
            }
        }

        else -> throwIoExceptionWithMessage("Server rejected persisted segment resume")
    }
}

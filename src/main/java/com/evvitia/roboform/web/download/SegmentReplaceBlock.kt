/*
 * Stamps all segments with one fresh attempt id, validates them and replaces the stored segments,
 * returning that id only if the manager reports success.
 */
package com.evvitia.roboform.web.download

import java.util.UUID

internal class SegmentReplaceBlock(
    private val listener: AppManagedDownloadManager,
    private val downloadId: Long,
) {
    suspend operator fun invoke(segments: List<AppDownloadSegmentEntity>): String? {
        // An empty list gets no attempt id, so even a successful replace returns null.
        val attempt = if (segments.isNotEmpty()) UUID.randomUUID().toString() else null
        val rows = segments.map { segment ->
            segment.copy(attemptId = checkNotNull(attempt))
        }
        AppDownloadSupport.validateSegments(downloadId, rows)
        return if (listener.replaceSegments(downloadId, rows)) {
            attempt
        } else {
            null
        }
    }
}

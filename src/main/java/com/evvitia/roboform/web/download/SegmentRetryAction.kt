/*
 * Binds a service, manager, record and download id, so callers retrying a byte range pass only
 * offset, end and length. These go unchanged to retryDownloadSegment, whose Long result is
 * returned.
 */
package com.evvitia.roboform.web.download

import unnamed.DownloadRecord

internal class SegmentRetryAction(
    private val service: AppDownloadForegroundService,
    private val coordinator: AppManagedDownloadManager,
    private val record: DownloadRecord,
    private val downloadId: Long
) {
    suspend operator fun invoke(
        offset: Long,
        end: Long,
        length: Long
    ): Long {
        return retryDownloadSegment(
            service,
            coordinator,
            record,
            downloadId,
            offset,
            end,
            length
        )
    }
}

/*
 * Returns the manager's stored segments for one download id, with no filtering or validation.
 */
package com.evvitia.roboform.web.download

internal class SegmentLoadBlock(
    private val listener: AppManagedDownloadManager,
    private val downloadId: Long,
) {
    suspend operator fun invoke(): List<AppDownloadSegmentEntity> {
        return listener.getSegments(downloadId)
    }
}

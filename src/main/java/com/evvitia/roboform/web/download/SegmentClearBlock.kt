/*
 * Clears an active download's segments; ids of zero or below return false without calling the
 * manager.
 */
package com.evvitia.roboform.web.download

internal class SegmentClearBlock(
    private val listener: AppManagedDownloadManager,
    private val downloadId: Long,
) {
    suspend operator fun invoke(): Boolean {
        if (downloadId <= 0L) {
            return false
        }

        return listener.clearSegmentsIfActive(downloadId)
    }
}

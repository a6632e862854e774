/*
 * Stores a segment's downloaded offset and state through the manager. It refuses a non-positive
 * length, a negative index or offset, or a segment id that fails the UUID check before touching
 * storage.
 */
package com.evvitia.roboform.web.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SegmentProgressWriter(
    private val coordinator: AppManagedDownloadManager,
    private val length: Long
) {
    suspend operator fun invoke(
        index: Int,
        segmentId: String,
        offset: Long,
        state: AppDownloadSegmentState
    ): Boolean {
        if (length <= 0L || index < 0 || offset < 0L || !AppDownloadSupport.isValidUuid(segmentId)) {
            return false
        }
        // The update runs on the IO dispatcher, so the calling thread does not block on storage.
        return withContext(Dispatchers.IO) {
            val updated = coordinator.updateSegment(length, index, segmentId) {
                it.downloadedBytes = offset
                it.state = state
                it.updatedAt = AppDownloadSupport.currentTime()
            }
            // A count of zero gives false, the same result as invalid input.
            updated > 0
        }
    }
}

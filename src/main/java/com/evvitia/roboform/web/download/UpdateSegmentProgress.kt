/*
 * Stores one segment's temp file path, byte count and state name with the current time, keyed by
 * download id and segment index. Returns true only when exactly one segment row matched.
 */
package com.evvitia.roboform.web.download

import unnamed.DateTimeUtils

internal suspend fun AppManagedDownloadManager.updateSegmentProgress(
    downloadId: Long,
    index: Int,
    tempFilePath: String,
    downloadedBytes: Long,
    state: AppDownloadSegmentState
): Boolean {
    val database = getDao()
    return database.updateSegmentProgress(
        downloadId = downloadId,
        index = index,
        tempFilePath = tempFilePath,
        downloadedBytes = downloadedBytes,
        state = state.name,
        updatedAt = DateTimeUtils.now()
    ) == 1
}

/*
 * Replaces a download's stored segments with the given list in one DAO call.
 */
package com.evvitia.roboform.web.download

internal suspend fun AppManagedDownloadManager.replaceSegmentsReplaced(
    downloadId: Long,
    segments: List<AppDownloadSegmentEntity>
) = getDao().replaceSegments(downloadId, segments)

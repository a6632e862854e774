/*
 * Replaces a download's stored segment list with an empty one, without checking its state.
 */
package com.evvitia.roboform.web.download

internal suspend fun AppManagedDownloadManager.clearSegmentsIfActive(downloadId: Long) =
    getDao().replaceSegments(downloadId, emptyList())

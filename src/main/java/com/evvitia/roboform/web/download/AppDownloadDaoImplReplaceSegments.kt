/*
 * Suspending extension that passes the receiver, id and segment list to
 * AppDownloadDaoOperations.replaceSegmentsIfActive and returns its Boolean.
 */
package com.evvitia.roboform.web.download

import unnamed.AppDownloadDaoImpl

suspend fun AppDownloadDaoImpl.replaceSegments(downloadId: Long, segments: List<DownloadSegment>): Boolean {
    return AppDownloadDaoOperations.replaceSegmentsIfActive(this, downloadId, segments)
}

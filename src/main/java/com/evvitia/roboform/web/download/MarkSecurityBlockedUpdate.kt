/*
 * Fails a download as security-blocked, storing the suffix as its failure code and deleting its
 * segments.
 */
package com.evvitia.roboform.web.download

import unnamed.DateTimeUtils

internal suspend fun AppManagedDownloadManager.markSecurityBlockedUpdate(
    downloadId: Long,
    logSuffix: String
) = getDao().failSecurityBlockedAndDeleteSegments(
    id = downloadId,
    failureCode = logSuffix,
    updatedAt = DateTimeUtils.now()
)

/*
 * Suspending extension that hands the receiver, download id, error message and update time
 * unchanged to AppDownloadDaoOperations and returns its Boolean.
 */
package com.evvitia.roboform.web.download

import unnamed.AppDownloadDaoImpl

suspend fun AppDownloadDaoImpl.failSecurityBlockedAndDeleteSegments(
    downloadId: Long,
    errorMessage: String,
    updatedAt: Long,
): Boolean {
    return AppDownloadDaoOperations.failSecurityBlockedAndDeleteSegments(
        dao = this,
        downloadId = downloadId,
        errorMessage = errorMessage,
        updatedAt = updatedAt,
    )
}

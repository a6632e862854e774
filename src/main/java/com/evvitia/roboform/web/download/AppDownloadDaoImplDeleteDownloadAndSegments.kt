/*
 * Suspending extension that forwards the receiver and download id to AppDownloadDaoOperations and
 * returns its Boolean.
 */
package com.evvitia.roboform.web.download

import unnamed.AppDownloadDaoImpl

suspend fun AppDownloadDaoImpl.deleteDownloadAndSegments(downloadId: Long): Boolean {
    return AppDownloadDaoOperations.deleteDownloadAndSegments(this, downloadId)
}

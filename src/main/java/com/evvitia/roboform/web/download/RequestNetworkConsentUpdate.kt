/*
 * Flags a download as awaiting network consent; returns true only when exactly one row was
 * updated.
 */
package com.evvitia.roboform.web.download

import unnamed.DateTimeUtils

internal suspend fun AppManagedDownloadManager.requestNetworkConsentUpdate(downloadId: Long): Boolean {
    val dao = getDao()
    return dao.requestNetworkConsent(
        updatedAt = DateTimeUtils.now(),
        id = downloadId
    ) == 1
}

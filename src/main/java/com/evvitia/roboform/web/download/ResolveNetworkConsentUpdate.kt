/*
 * Records an allow or deny answer for network consent; returns true only when exactly one row
 * changed.
 */
package com.evvitia.roboform.web.download

import unnamed.DateTimeUtils

internal suspend fun AppManagedDownloadManager.resolveNetworkConsentUpdate(
    downloadId: Long,
    allow: Boolean
): Boolean {
    val dao = getDao()
    return dao.resolveNetworkConsent(
        updatedAt = DateTimeUtils.now(),
        id = downloadId,
        allow = allow
    ) == 1
}

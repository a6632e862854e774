/*
 * Returns records for every unfinished row, including FAILED ones, which the pending-id query
 * leaves out.
 */
package com.evvitia.roboform.web.download

import unnamed.DownloadRecord

internal suspend fun AppManagedDownloadManager.getIncompleteRecords(): List<DownloadRecord> {
    val dao = getDao()
    return AppManagedDownloadManager.toRecords(this, dao.queryByStates(
        listOf(
            "QUEUED",
            "DOWNLOADING",
            "PAUSED",
            "FAILED"
        )
    ))
}

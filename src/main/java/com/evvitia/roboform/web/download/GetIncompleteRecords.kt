package com.evvitia.roboform.web.download

internal suspend fun AppManagedDownloadManager.getIncompleteRecords(): List<DownloadRecord> {
    val dao = getDao()
    // FAILED counts as incomplete here, unlike getPendingDownloadIds.
    return dao.queryByStates(
        listOf(
            "QUEUED",
            "DOWNLOADING",
            "PAUSED",
            "FAILED"
        )
    ).toRecords()
}

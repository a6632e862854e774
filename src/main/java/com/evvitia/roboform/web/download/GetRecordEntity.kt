package com.evvitia.roboform.web.download

internal suspend fun AppManagedDownloadManager.getRecordEntity(downloadId: Long): AppDownloadEntity? {
    val dao = getDao()
    // Returns null when queryById finds nothing.
    return dao.queryById(downloadId)
}

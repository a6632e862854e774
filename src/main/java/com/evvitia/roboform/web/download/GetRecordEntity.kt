package com.evvitia.roboform.web.download

internal suspend fun AppManagedDownloadManager.getRecordEntity(downloadId: Long): AppDownloadEntity? {
    val dao = getDao()
    // Returns null when findById finds nothing.
    return dao.findById(downloadId)
}

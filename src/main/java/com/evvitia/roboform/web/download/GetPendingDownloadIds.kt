/*
 * Lists the ids of queued, downloading and paused rows, leaving out failed and completed ones.
 */
package com.evvitia.roboform.web.download

internal suspend fun AppManagedDownloadManager.getPendingDownloadIds(): List<Long> {
    val dao = getDao()
    return dao.queryByStates(
        listOf(
            "QUEUED",
            "DOWNLOADING",
            "PAUSED"
        )
    ).map { it.id }
}

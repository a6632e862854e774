package unnamed

import com.evvitia.roboform.web.download.AppDownloadState

/**
 * One row of the downloads list: the download and whether it comes from the active list (true) or
 * from the history (false).
 */
data class DownloadListEntry(val download: AppDownload, val isActive: Boolean) {

    /** A completed or failed download runs no more. */
    fun isFinished(): Boolean =
        download.state == AppDownloadState.COMPLETED || download.state == AppDownloadState.FAILED
}

package unnamed

import com.evvitia.roboform.web.download.AppDownloadPauseCause

/** Why the download service stopped a running download: recorded on the download when its job ends. */
data class PauseInfo(val cause: AppDownloadPauseCause, val message: String)

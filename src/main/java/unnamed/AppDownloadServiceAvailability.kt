package unnamed

import com.evvitia.roboform.web.download.AppDownloadForegroundService

/** Whether app-managed downloads may still be worked on: false once the download service is shutting down. */
fun isAppDownloadServiceAvailable(): Boolean = !AppDownloadForegroundService.isShuttingDown()

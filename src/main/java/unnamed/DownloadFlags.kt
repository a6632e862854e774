package unnamed

/**
 * How app-managed downloads run: in the download foreground service (enforceService; a download
 * whose service can't start is paused), with a WorkManager job as a backstop that resumes it
 * (scheduleWork).
 */
class DownloadFlags(val enforceService: Boolean, val scheduleWork: Boolean) {
    companion object {
        private val DEFAULT = DownloadFlags(enforceService = true, scheduleWork = true)

        @JvmStatic
        fun current(): DownloadFlags = DEFAULT
    }
}

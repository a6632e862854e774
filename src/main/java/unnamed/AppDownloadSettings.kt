package unnamed

import com.evvitia.roboform.web.download.DownloadsSingleton

/**
 * Whether the download service may run downloads now (off once the user's download data was
 * cleared) and whether a download that must wait gets a resume scheduled (DownloadFlags.scheduleWork).
 */
class AppDownloadSettings(@JvmField val enabled: Boolean, @JvmField val retry: Boolean) {
    companion object {
        @JvmStatic
        fun get(): AppDownloadSettings = AppDownloadSettings(DownloadsSingleton.enabled,
            DownloadFlags.current().scheduleWork)
    }
}

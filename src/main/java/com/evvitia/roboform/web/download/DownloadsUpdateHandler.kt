package com.evvitia.roboform.web.download

/**
 * Observer callback for WebDownloader.changeNotifier: any change of the download records redraws
 * the downloads screen.
 */
class DownloadsUpdateHandler(private val activity: DownloadsActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.refreshUi()
    }
}

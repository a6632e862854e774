package unnamed

import androidx.lifecycle.ViewModel

/**
 * State of the downloads screen that outlives a configuration change: which downloads the user
 * checked, and which one a row's dialog is about.
 */
class DownloadsViewModel : ViewModel() {
    val selection: MutableMap<AppDownload, Boolean> = LinkedHashMap()

    /** The download a row's own dialog (cancel or remove) asks about; 0 when none. */
    @JvmField
    var selectedDownloadId: Long = 0L
}

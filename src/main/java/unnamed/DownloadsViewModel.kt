package unnamed

import androidx.lifecycle.ViewModel

/**
 * State of the downloads screen that outlives a configuration change: which downloads the user
 * checked.
 */
class DownloadsViewModel : ViewModel() {
    val selection: MutableMap<AppDownload, Boolean> = LinkedHashMap()
}

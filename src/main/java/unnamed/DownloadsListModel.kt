package unnamed

/**
 * A snapshot of the downloads list rows, active entries first, then history.
 */
class DownloadsListModel(val items: List<DownloadListEntry>) {
    companion object {
        @JvmField
        val EMPTY = DownloadsListModel(emptyList())
    }
}

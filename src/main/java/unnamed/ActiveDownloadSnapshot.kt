package unnamed

/** One tracked download as WebDownloader read it from the download list at a moment. */
data class ActiveDownloadSnapshot(
    val downloadId: Long,
    val creationDate: Long,
    val fileName: String,
)

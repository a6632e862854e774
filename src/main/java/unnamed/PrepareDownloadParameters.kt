package unnamed

/**
 * A download the web page asks for: its URL, the file name, the content disposition header, the
 * MIME type and whether it comes from a private tab (private downloads are not kept in the
 * downloads list).
 */
data class PrepareDownloadParameters(
    @JvmField val url: String,
    @JvmField val fileName: String,
    @JvmField val contentDisposition: String,
    @JvmField val mimeType: String,
    @JvmField val isPrivate: Boolean
)

package unnamed

/**
 * A blob a page hands over for saving: its data URL, the type it was given, and whether it comes
 * from a private tab (private blobs are not kept in the downloads list).
 */
data class BlobDownload(
    @JvmField val data: String,
    @JvmField val mimeType: String,
    @JvmField val isPrivate: Boolean
)

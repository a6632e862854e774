package unnamed

/**
 * What was worked out about a download beside its row: how its MIME type and file extension were chosen, and the
 * request headers it goes out with.
 */
class AppDownloadMetadata(
    val mimeResolution: String?,
    val fileExtensionSource: String?,
    val fileExtensionCandidate: String?,
    val fileExtensionLabel: String?,
    val requestHeaders: Map<String, String>,
)

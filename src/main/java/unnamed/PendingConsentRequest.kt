package unnamed

/**
 * A download that waits for the user's network consent (a row of app_downloads with consentState
 * PENDING): what the consent dialog shows and answers for.
 */
data class PendingConsentRequest(
    val downloadId: Long,
    val fileName: String,
    val totalBytes: Long,
)

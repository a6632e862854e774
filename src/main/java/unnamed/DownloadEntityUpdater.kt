/*
 * Builds an adjusted copy of an AppDownloadEntity with a byte limit, a clamped downloaded count,
 * empty logs and chosen validator values. An instance is used as a plain function, so its four
 * settings apply the same way to each entity passed in.
 */
package unnamed

import com.evvitia.roboform.web.download.AppDownloadEntity

class DownloadEntityUpdater(
    val bytesLimit: Long,
    val preferredEtag: String?,
    val preferredLastModified: String?,
    val allowFallback: Boolean
) : (AppDownloadEntity) -> AppDownloadEntity {

    override fun invoke(entity: AppDownloadEntity): AppDownloadEntity {
        // A negative limit becomes 0. A limit of 0 leaves bytesDownloaded untouched in the copy
        // below.
        val safeLimit = bytesLimit.coerceAtLeast(0)
        // Explicit values win; the entity's own values are only reused when fallback is allowed
        val etag = truncate(1024, preferredEtag) ?: entity.etag
            .takeIf { allowFallback }
            ?.let { truncate(1024, it) }
        val lastModified = truncate(128, preferredLastModified)
            ?: entity.lastModified
                .takeIf { allowFallback }
                ?.let { truncate(128, it) }

        return entity.copy(
            bytesLimit = safeLimit,
            bytesDownloaded = if (safeLimit > 0) {
                // With a limit of 100 and 150 bytes downloaded, the copy records 100.
                entity.bytesDownloaded.coerceAtMost(safeLimit)
            } else {
                entity.bytesDownloaded
            },
            logs = Logger2.empty(),
            etag = etag,
            lastModified = lastModified
        )
    }
}

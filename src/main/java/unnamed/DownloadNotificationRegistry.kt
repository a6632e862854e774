package unnamed

/**
 * The notification of each app-managed download: its id (and the pending intent's request code)
 * follows from the download id, so every part that posts or cancels it agrees on it.
 */
object DownloadNotificationRegistry {
    private const val BASE_ID = 0x4000

    @JvmStatic
    fun notificationId(downloadId: Long): Int = BASE_ID + (downloadId % 0x3FFF0000L).toInt()

    @JvmStatic
    fun find(downloadId: Long): DownloadNotificationInfo? =
        if (downloadId > 0L) DownloadNotificationInfo(downloadId, notificationId(downloadId),
            notificationId(downloadId)) else null
}

class DownloadNotificationInfo(
    @JvmField val downloadId: Long,
    @JvmField val notificationId: Int,
    @JvmField val requestCode: Int,
)

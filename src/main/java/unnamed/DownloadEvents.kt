package unnamed

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** What a download has shown the user outside the app: its progress and its result notification. */
object DownloadEvents {
    /** Takes the download's notifications down (the progress one and the result one beside it). */
    @JvmStatic
    fun clear(context: Context, downloadId: Long) {
        val manager = NotificationManagerCompat.from(context)
        val id = DownloadNotificationRegistry.notificationId(downloadId)
        manager.cancel(id)
        manager.cancel(id + 100000)
    }
}

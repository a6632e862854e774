package unnamed

import android.os.Build
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the app's notifications reach the user: the app-wide switch, and a channel's own
 * importance.
 */
object NotificationUtil {
    @JvmStatic
    fun areNotificationsEnabled(): Boolean =
        NotificationManagerCompat.from(dev.tornelor.common.contextprovider.a.b()).areNotificationsEnabled()

    /** A channel that does not exist, or is set to no importance, counts as off (Android 8+). */
    @JvmStatic
    fun isChannelEnabled(channelId: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
        val channel = NotificationManagerCompat.from(dev.tornelor.common.contextprovider.a.b())
            .getNotificationChannel(channelId) ?: return false
        return channel.importance != NotificationManagerCompat.IMPORTANCE_NONE
    }
}

package unnamed

import android.os.Build
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/**
 * Whether the app's notifications reach the user: the app-wide switch, a channel's own
 * importance, and the permissions a notifying service needs.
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

    /** Every permission granted (before Android 6.0 all are granted at install time). */
    @JvmStatic
    fun hasPermissions(permissions: Array<String>): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        val context = dev.tornelor.common.contextprovider.a.b()
        return permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }
}

package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.evvitia.roboform.R

/**
 * Context-level helpers of the built-in browser: the generic error text and the ongoing
 * notification shown while a page plays media.
 */
object ContextHelpers {

    private const val MEDIA_CHANNEL_ID = "rf_web_media"
    private const val MEDIA_NOTIFICATION_ID = 96744

    @JvmStatic
    fun getErrorMessage(context: Context): String = context.getString(R.string.something_went_wrong)

    /** Shows (or updates) the "page is playing media" notification; a tap brings the app back. */
    @JvmStatic
    fun showMediaNotification(context: Context, title: String) {
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return
        if (Build.VERSION.SDK_INT >= 26) {
            val system = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (system.getNotificationChannel(MEDIA_CHANNEL_ID) == null) {
                system.createNotificationChannel(
                    NotificationChannel(MEDIA_CHANNEL_ID, context.getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_LOW)
                )
            }
        }
        val builder = NotificationCompat.Builder(context, MEDIA_CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setContentTitle(title)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            builder.setContentIntent(PendingIntent.getActivity(context, MEDIA_NOTIFICATION_ID, it,
                PendingIntent.FLAG_IMMUTABLE))
        }
        try {
            manager.notify(MEDIA_NOTIFICATION_ID, builder.build())
        } catch (e: SecurityException) {
            // POST_NOTIFICATIONS not granted: nothing is shown.
        }
    }

    @JvmStatic
    fun hideMediaNotification(context: Context) {
        NotificationManagerCompat.from(context).cancel(MEDIA_NOTIFICATION_ID)
    }
}

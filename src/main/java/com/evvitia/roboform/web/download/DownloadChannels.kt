package com.evvitia.roboform.web.download

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.evvitia.roboform.R

/**
 * The downloads' notification channel (DownloadCompletionAction posts to it). The main screen
 * registers it before downloads can start; the id stays the one the app's startup uses, so
 * registering again only refreshes its name.
 */
object DownloadChannels {

    @JvmStatic
    fun register(context: Context) {
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        manager.createNotificationChannel(
            NotificationChannel(
                "DOWNLOADS_NOTIFICATION_CHANNEL_ID",
                context.getString(R.string.downloads_activity_title),
                NotificationManager.IMPORTANCE_LOW
            ).apply { setShowBadge(false) }
        )
    }
}

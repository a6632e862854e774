package com.evvitia.roboform.util.statistics

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.evvitia.roboform.filefragments.FileScreens
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.StringIds

// A push message, as the messaging service receives it: a share notice posts the sharing notification; an offer
// posts the offer on its channel.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the other App tests use (one rflib load)
class RFFirebaseMessagingServiceTest {

    @Test
    fun aShareNoticePostsTheSharingNotification() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The app's start (initAndroidRuntime) has made its notification channels.
        assertTrue(FileScreens.await { manager.getNotificationChannel("FIREBASE_MESSAGE_SHARING_CHANNEL_ID") != null })
        val service = Robolectric.buildService(RFFirebaseMessagingService::class.java).create().get()
        val notice = """{"shareFile":{"fileName":"Shop","senderId":"7","senderName":"Ann","senderEmail":"ann@example.com"}}"""
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("encrypted", notice) }))

        val notifications = shadowOf(manager)
        assertTrue(FileScreens.await { notifications.allNotifications.isNotEmpty() })
        val posted = notifications.getNotification(476)
        assertEquals(app.getString(StringIds.cm_Push_Notification_Sharing_Title),
            posted.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
    }

    @Test
    fun anOfferPushPostsTheOfferOnItsChannel() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(FileScreens.await { manager.getNotificationChannel("FIREBASE_MESSAGE_SHARING_CHANNEL_ID") != null })
        val service = Robolectric.buildService(RFFirebaseMessagingService::class.java).create().get()
        // No screen of the app in front: the offer is posted as a notification.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("category", "sale") }))

        val notifications = shadowOf(manager)
        assertTrue(FileScreens.await { notifications.getNotification(111) != null })
        val posted = notifications.getNotification(111)
        assertEquals(app.getString(StringIds.cm_Iphone_SpecialOfferMessage),
            posted.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals(posted.channelId, manager.getNotificationChannel(posted.channelId)?.id)
    }
}

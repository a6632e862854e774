/*
 * Runs the Android side of app startup on the App instance. It registers broadcast receivers for
 * screen and package events, records whether the device was unlocked at launch, creates all
 * notification channels in one batch, and then starts a few other initializers. Everything runs
 * inside with(app), so unqualified calls such as getString and getSystemService, and the receiver
 * fields, resolve against the App.
 */
package com.evvitia.roboform

import android.app.KeyguardManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat

import com.evvitia.roboform.util.getRemoteConfig
import unnamed.StartupLog
import unnamed.TranslatableCanvas
import unnamed.setSaveLastSavedPasswordFieldData

fun initAndroidRuntime(app: App) {
    with(app) {
        StartupLog.trace("App.onCreate Android runtime init started")
        // The receiver is registered with RECEIVER_NOT_EXPORTED, so only the system and this app
        // can deliver these screen and user-present actions to it.
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        ContextCompat.registerReceiver(this, lifecycleCallbacks, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // Package broadcasts carry a package: URI, so without the "package" data scheme this
        // filter would match none of them. The receiver is exported so that these system
        // broadcasts reach it.
        val packageFilter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_CHANGED)
            addAction(Intent.ACTION_PACKAGE_REPLACED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addDataScheme("package")
        }
        ContextCompat.registerReceiver(this, lowMemoryReceiver, packageFilter, ContextCompat.RECEIVER_EXPORTED)

        // This filter has the same actions and scheme as the one above, but is built again so that
        // storageLowReceiver gets its own filter instance.
        IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_CHANGED)
            addAction(Intent.ACTION_PACKAGE_REPLACED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addDataScheme("package")
        }.also { ContextCompat.registerReceiver(this, storageLowReceiver, it, ContextCompat.RECEIVER_EXPORTED) }

        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // isFirstLaunch is true only when the keyguard is not locked at this moment. For example,
        // a start while the lock screen is showing leaves it false.
        App.isFirstLaunch = !keyguardManager.isKeyguardLocked

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // All channels are passed in one createNotificationChannels call. Creating an ID that
        // already exists only updates its name and description, so repeating this on every start
        // keeps the names in the current locale.
        listOf(
            NotificationChannel(
                "CLIPBOARD_NOTIFICATION_CHANNEL_ID",
                getString(R.string.prefAutoclearClipboard),
                NotificationManager.IMPORTANCE_DEFAULT
            ),
            NotificationChannel(
                "SYNC_NOTIFICATION_CHANNEL_ID",
                getString(R.string.sync),
                NotificationManager.IMPORTANCE_LOW
            ).apply { setShowBadge(false) },
            NotificationChannel(
                "DOWNLOADS_NOTIFICATION_CHANNEL_ID",
                getString(R.string.downloads_activity_title),
                NotificationManager.IMPORTANCE_LOW
            ).apply { setShowBadge(false) },
            NotificationChannel(
                "KEEP_ALIVE_NOTIFICATION_CHANNEL_ID",
                getString(R.string.pref_keep_alive),
                NotificationManager.IMPORTANCE_LOW
            ).apply { setShowBadge(false) },
            NotificationChannel(
                "SSO_AUTH_NOTIFICATION_CHANNEL_ID",
                getString(R.string.sso_auth_notification_channel_name),
                NotificationManager.IMPORTANCE_LOW
            ).apply { setShowBadge(false) },
            NotificationChannel(
                "FIREBASE_MESSAGE_SHARING_CHANNEL_ID",
                getString(R.string.sharing_title),
                NotificationManager.IMPORTANCE_DEFAULT
            ),
            NotificationChannel(
                "FIREBASE_MESSAGE_EMERGENCY_CHANNEL_ID",
                getString(R.string.emergency_access),
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = getString(R.string.Push_Notification_Emergency_Description)
            },
            // The password-audit notice's and the browser's channels, as the older App (App.java) created them.
            NotificationChannel(
                "roboform_notification_default_chanel_id",
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            ),
            NotificationChannel(
                "roboform_notification_low_chanel_id",
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            ).apply { setShowBadge(false) },
            // The offer push's channel (RFFirebaseMessagingService); no copy in the tree creates it.
            NotificationChannel(
                "BLACK_FRIDAY_NOTIFICATION_ID",
                getString(R.string.cm_Iphone_SpecialOfferMessage),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        ).also(notificationManager::createNotificationChannels)

        // The TranslatableCanvas instance is constructed and then discarded, so it is created only
        // for the effects of its constructor.
        TranslatableCanvas(this)
        setSaveLastSavedPasswordFieldData(this, "app.onCreate")
        // Read only to trigger the remote config's setup; the value is unused.
        getRemoteConfig()
    }
}

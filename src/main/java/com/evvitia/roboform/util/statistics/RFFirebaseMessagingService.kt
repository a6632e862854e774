/*
 * Handles incoming Firebase Cloud Messaging pushes and token refreshes. onMessageReceived logs
 * each message, then on a background coroutine decrypts an "encrypted" payload with the stored FCM
 * token. parseShareData turns that payload into a share or emergency-access record,
 * showNotification posts a notification for it, and an auto-sync is requested. A plain "json"
 * payload can also request that sync when it reports a license or auth-settings change, and a
 * "category" entry leads to a special-offer broadcast or notification. onNewToken stores the token
 * that decryption later reads, and onCreate and onDestroy bracket the service as a telemetry
 * component.
 */
package com.evvitia.roboform.util.statistics

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.ActivityLifecycleTracker
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.secure.SecureController
import com.evvitia.roboform.sync.RFlibSync
import com.evvitia.roboform.util.telemetry.TelemetryMonitor
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import unnamed.CoroutineContexts
import unnamed.DrawableResources
import unnamed.EmergencyAccessData
import unnamed.EmptyShareInfo
import unnamed.LocalLog
import unnamed.NotificationPermissionRequester
import unnamed.NotificationUtil
import unnamed.PendingIntentHelper
import unnamed.PostNotificationTask
import unnamed.SendData
import unnamed.SharingFileData
import unnamed.SharingFolderData
import unnamed.ShareInfo
import unnamed.StarterIntents
import unnamed.StringIds
import unnamed.SyncScreens

class RFFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Id returned by TelemetryMonitor.beginComponent in onCreate. It stays null until then and is
     * handed to endComponent in onDestroy.
     */
    private var telemetryComponentId: String? = null

    @OptIn(DelicateCoroutinesApi::class)
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The message's extras through its public API; its notification (getNotification) is built
        // from them by the library on first read.
        val bundle = remoteMessage.toIntent().extras ?: Bundle()
        // Null for data-only messages. It is used only in the log string below.
        val currentNotification = remoteMessage.notification
        val tag = "RFFirebaseMessagingService"
        // These three values come from the raw extras and may each be null, in which case the
        // string concatenation prints "null".
        val messageType = bundle.getString("message_type")
        val data = remoteMessage.data
        val from = bundle.getString("from")
        val senderId = bundle.getString("google.c.sender.id")
        val logMessage = "RFFirebaseMessagingService::onMessageReceived notification:" + currentNotification +
                "\nmessageType:" + messageType + "  \ndata:" +
                data + "  \nfrom:" + from + "  \nsenderId:" + senderId + "  \nremoteMessage:" + remoteMessage

        // Logged on the calling thread before any work is dispatched, so every received message
        // leaves a log entry even when later parsing fails.
        LocalLog.log(tag, logMessage)

        // GlobalScope is not tied to the service's lifetime, so this work can continue after
        // onMessageReceived returns. withContext then moves it onto the background context.
        GlobalScope.launch {
                withContext(CoroutineContexts.background) {
                        val map = remoteMessage.data
                        // Read before the try, so the special-offer handling after the catch
                        // blocks still runs when decryption or parsing throws.
                        val category = map["category"]
                        try {
                            // "json" and "encrypted" are independent keys. A message may carry
                            // both, and both are processed, encrypted first.
                            val json: String? = map["json"] as String?
                            val errorInfo = SibErrorInfo()
                            val encrypted: String? = map["encrypted"] as String?
                            if (!encrypted.isNullOrEmpty()) {
                                // Decryption is keyed by whatever token onNewToken stored last. An
                                // empty result skips the notification and sync entirely.
                                val jsonString = RFlib.getDecryptData(encrypted, Preferences.fcmToken, errorInfo)
                                if (jsonString.length > 0) {
                                    // Malformed text makes JSONObject throw JSONException, which
                                    // jumps to the catch below and also skips the "json" handling,
                                    // because that comes later in the same try.
                                    val shareInfo = parseShareData(this@RFFirebaseMessagingService, JSONObject(jsonString))
                                    // An empty titleString afterwards means no notification is
                                    // shown. EmptyShareInfo and any other type fall into the else
                                    // branch and leave it empty.
                                    var titleInt = 0
                                    var titleString = ""
                                    var titleString2 = ""
                                    var channelId = ""
                                    var extraKey = ""
                                    when (shareInfo) {
                                        is SendData, is SharingFileData, is SharingFolderData -> {
                                            // Used as the notification id. Because it is fixed for
                                            // all sharing kinds, a newer sharing notification
                                            // replaces an earlier one rather than stacking.
                                            titleInt = 476
                                            titleString = this@RFFirebaseMessagingService.getString(StringIds.cm_Push_Notification_Sharing_Title)
                                            titleString2 = this@RFFirebaseMessagingService.getString(StringIds.notification_message)
                                            channelId = "FIREBASE_MESSAGE_SHARING_CHANNEL_ID"
                                            // showNotification adds this key as a boolean true
                                            // extra on the sync intent it builds.
                                            extraKey = "RFFirebaseMessagingService.bundle.SHARED_WITH_ME"
                                        }
                                        is EmergencyAccessData -> {
                                            titleInt = 477
                                            titleString = this@RFFirebaseMessagingService.getString(StringIds.cm_EmergencyAccess_Title)
                                            titleString2 = this@RFFirebaseMessagingService.getString(StringIds.cm_Push_Notification_PendingEARequest)
                                            channelId = "FIREBASE_MESSAGE_EMERGENCY_CHANNEL_ID"
                                            extraKey = "RFFirebaseMessagingService.bundle.EMERGENCY_I_CONTACT_FOR"
                                        }
                                        else -> {
                                        }
                                    }
                                    // True only for the two recognised branches above, so
                                    // notification and sync happen only for a share or emergency
                                    // record.
                                    if (titleString.length > 0) {
                                        showNotification(this@RFFirebaseMessagingService, null, titleString, titleString2, DrawableResources.notification_icon, titleInt, channelId, extraKey)
                                        // The sync runs on the app scope. If the app is not
                                        // protected, or startAutoSync returns false, the need-sync
                                        // flag is written to DataStore instead.
                                        App.appScope.launch {
                                            // Returns without doing anything when no application
                                            // context is available.
                                            val app = App.appContext ?: return@launch
                                            val errorInfo2 = SibErrorInfo()
                                            val success = if (SecureController().isProtected(app)) RFlibSync.startAutoSync(errorInfo2) else false
                                            if (!success) {
                                                val context = App.appContext
                                                if (context != null) {
                                                    DataStoreHelper.setNeedSync(context, true)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if (!json.isNullOrEmpty()) {
                                val rootObject = JSONObject(json)
                                // Only a "sync" object matters. optString with a default of ""
                                // sends a missing "changed" key into the empty else branch.
                                val syncObject = rootObject.optJSONObject("sync")
                                if (syncObject != null) {
                                    when (syncObject.optString("changed", "")) {
                                        "license", "auth-settings" -> {
                                            // Same sync-or-flag sequence as for encrypted share
                                            // notifications.
                                            App.appScope.launch {
                                                val app = App.appContext ?: return@launch
                                                val errorInfo2 = SibErrorInfo()
                                                val success = if (SecureController().isProtected(app)) RFlibSync.startAutoSync(errorInfo2) else false
                                                if (!success) {
                                                    val context = App.appContext
                                                    if (context != null) {
                                                        DataStoreHelper.setNeedSync(context, true)
                                                    }
                                                }
                                            }
                                        }
                                        // These changes start no sync here
                                        "user-data", "account-info", "app-data", "shared-files", "shared-folders", "ea-info", "users-shared-keys" -> {
                                        }
                                        else -> {
                                        }
                                    }
                                }
                            }
                        } catch (npe: NullPointerException) {
                            // Either caught error is logged and processing continues with the
                            // category check. Other exception types are not caught here.
                            val errorMessage = "RFFirebaseMessagingService::onMessageReceived: err:" + npe
                            LocalLog.log(12, tag, errorMessage)
                        } catch (je: JSONException) {
                            val errorMessage = "RFFirebaseMessagingService::onMessageReceived: err:" + je
                            LocalLog.log(12, tag, errorMessage)
                        }
                        // Any non-null category value triggers the offer; the value itself is
                        // never examined.
                        if (category != null) {
                            // While an activity is on screen, a local broadcast replaces the
                            // notification, so nothing appears in the status bar.
                            if (ActivityLifecycleTracker.getCurrentActivity() != null) {
                                val ctx = App.appContext
                                if (ctx != null) {
                                    LocalBroadcastManager.getInstance(ctx).sendBroadcast(Intent("ProtectedFragmentsActivity.ACTION_SHOW_SPECIAL_OFFER"))
                                }
                            } else {
                                // The message's original extras, plus SPECIAL_OFFER set to SALE,
                                // become the bundle passed to showNotification. A non-null bundle
                                // makes it use the starter intent and the fixed id as the request
                                // code.
                                val intent = Intent()
                                intent.putExtras(bundle)
                                val bundleExtras = intent.extras
                                bundleExtras?.putString("SPECIAL_OFFER", "SALE")
                                if (bundleExtras != null) {
                                    val title = this@RFFirebaseMessagingService.getString(StringIds.cm_Iphone_SpecialOfferMessage)
                                    val body = this@RFFirebaseMessagingService.getString(StringIds.cm_Iphone_BlackFriday2019Body)
                                    showNotification(this@RFFirebaseMessagingService, bundleExtras, title, body, DrawableResources.notification_icon, 111, "BLACK_FRIDAY_NOTIFICATION_ID", "")
                                }
                            }
                        }
                }
        }
    }

    override fun onNewToken(s: String) {
        // This stored token is the key that getDecryptData uses in onMessageReceived. The token
        // value itself is not logged.
        Preferences.fcmToken = s
        val tag = "RFFirebaseMessagingService"
        val logMessage = "RFFirebaseMessagingService::onNewToken: "
        LocalLog.log(tag, logMessage)
    }

    override fun onCreate() {
        super.onCreate()
        // Opened here and closed in onDestroy using the stored id.
        telemetryComponentId = TelemetryMonitor.beginComponent("RFFirebaseMessagingService", "service")
    }

    override fun onDestroy() {
        val id = telemetryComponentId
        // Skips endComponent if no id was recorded.
        if (id != null) {
            TelemetryMonitor.endComponent(id, null)
        }
        super.onDestroy()
    }

    companion object {
        const val initialCode = 0

        /**
         * Checks the top-level keys in a fixed priority order: sendFile, shareFile, shareFolder,
         * eaRecipient, eaOwner. The first object present wins and the rest are ignored. Missing
         * fields become empty strings. For example,
         * {"shareFolder":{"folderName":"A"},"eaOwner":{...}} yields
         * SharingFolderData("A","","",""). If no key is present, EmptyShareInfo(21) is returned,
         * which onMessageReceived treats as nothing to show.
         */
        @JvmStatic
        fun parseShareData(service: RFFirebaseMessagingService, json: JSONObject): ShareInfo {
            val sendFile = json.optJSONObject("sendFile")
            val shareFile = json.optJSONObject("shareFile")
            val shareFolder = json.optJSONObject("shareFolder")
            val eaRecipient = json.optJSONObject("eaRecipient")
            val eaOwner = json.optJSONObject("eaOwner")
            if (sendFile != null) {
                return SendData(
                    sendFile.optString("fileName", ""),
                    sendFile.optString("senderId", ""),
                    sendFile.optString("senderName", ""),
                    sendFile.optString("senderEmail", "")
                )
            }
            if (shareFile != null) {
                return SharingFileData(
                    shareFile.optString("fileName", ""),
                    shareFile.optString("senderId", ""),
                    shareFile.optString("senderName", ""),
                    shareFile.optString("senderEmail", "")
                )
            }
            if (shareFolder != null) {
                return SharingFolderData(
                    shareFolder.optString("folderName", ""),
                    shareFolder.optString("senderId", ""),
                    shareFolder.optString("senderName", ""),
                    shareFolder.optString("senderEmail", "")
                )
            }
            // Both emergency-access keys produce the same type. For recipient messages the owner's
            // fields fill the contact slots, and for owner messages the recipient's fields do.
            if (eaRecipient != null) {
                return EmergencyAccessData(
                    eaRecipient.optString("action", ""),
                    eaRecipient.optString("ownerId", ""),
                    eaRecipient.optString("ownerName", ""),
                    eaRecipient.optString("ownerEmail", "")
                )
            }
            if (eaOwner != null) {
                return EmergencyAccessData(
                    eaOwner.optString("action", ""),
                    eaOwner.optString("recipientId", ""),
                    eaOwner.optString("recipientName", ""),
                    eaOwner.optString("recipientEmail", "")
                )
            }
            return EmptyShareInfo(21)
        }

        /**
         * Chooses one of two tap targets. With a bundle, the starter intent carries it and the
         * notification id is the request code. Without one, a sync intent is built with the
         * launcher category, the sync action, flags marking a Firebase notification and an initial
         * sync, and the optional extraKey flag; the title's hash is its request code. Distinct
         * request codes keep the system from merging PendingIntents that differ only in extras.
         * Sharing and emergency titles differ, so their hashes and PendingIntents differ.
         */
        @JvmStatic
        fun showNotification(
            service: RFFirebaseMessagingService,
            bundle: Bundle?,
            title: String,
            text: String,
            icon: Int,
            notificationId: Int,
            channelId: String,
            extraKey: String
        ) {
            val intent: Intent
            val requestCode: Int
            if (bundle != null) {
                intent = StarterIntents.createStarterIntent(service).addFlags(872415232).putExtras(bundle)
                requestCode = notificationId
            } else {
                val syncExtras = Bundle()
                intent = SyncScreens.createSyncIntent(service).addCategory("android.intent.category.LAUNCHER")
                    .setAction("android.intent.action.SYNC").addFlags(537001984).putExtras(syncExtras)
                    .putExtra("SyncDebug: SyncActivity.bundle_from_firebase_messaging_notification", true)
                    .putExtra("SyncDebug: SyncActivity.bundle.INITIAL_SYNC", true)
                // An empty extraKey, as passed for the special offer, adds no flag.
                if (extraKey.length > 0) {
                    intent.putExtra(extraKey, true)
                }
                // The hash may be negative, which is still a valid request code. Identical titles
                // share a code, so a later intent of the same shape can replace an earlier one's
                // extras.
                requestCode = title.hashCode()
            }
            // The intent first goes through PendingIntentHelper.wrapIntent with the same request
            // code. The result is then wrapped as the activity PendingIntent.
            val pendingIntent = PendingIntent.getActivity(
                service,
                requestCode,
                PendingIntentHelper.wrapIntent(service, intent, requestCode, null),
                201326592
            )
            // Auto-cancel removes the notification once it is tapped. The channel id passed in
            // must match a channel that NotificationUtil checks below.
            val builder = NotificationCompat.Builder(service, channelId).setSmallIcon(icon)
                .setContentTitle(title).setContentText(text).setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(2))
                .setContentIntent(pendingIntent)
            // If the system service is not a NotificationManager, nothing is posted or requested.
            val manager = service.getSystemService("notification") as? NotificationManager
            if (manager != null) {
                // Posts immediately only when notifications are enabled both app-wide and for this
                // channel.
                if (NotificationUtil.areNotificationsEnabled() && NotificationUtil.isChannelEnabled(channelId)) {
                    manager.notify(notificationId, builder.build())
                    return
                }
                // Without permission or channel, ask for them first and post afterwards
                val activity: Activity? = ActivityLifecycleTracker.getCurrentActivity()
                    ?: dev.tornelor.common.contextprovider.a.a()
                NotificationPermissionRequester.request(
                    activity,
                    channelId,
                    PostNotificationTask(manager, notificationId, builder, 7),
                    null
                )
            }
        }
    }
}

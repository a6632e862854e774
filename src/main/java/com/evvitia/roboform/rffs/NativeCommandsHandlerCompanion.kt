/*
 * Turns incoming commands into app-side effects: local broadcasts with string extras, updates to
 * the shared SyncDelegate, stored preference and DataStore flags, and starting or cancelling sync
 * work in WorkManager. Most methods build an Intent from an action constant and its extra keys,
 * then send it through LocalBroadcastManager only when App.appContext is non-null; with no context
 * the event is dropped without error. SyncDelegate.getInstance() is the state shared across
 * methods, reset on logoff and password change and moved to its auto state before sync.
 * onLogoffDone and onMasterPasswordWasChanged finish part of their work in App.appScope
 * coroutines, so that work is still running when they return.
 */
package com.evvitia.roboform.rffs

import android.content.Intent

import androidx.core.app.NotificationManagerCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.App
import com.evvitia.roboform.LicenseInfoState
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.main.ui.LockModel
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.secure.LowSecureModeController
import com.evvitia.roboform.sync.SyncDelegate
import com.evvitia.roboform.sync.SyncService

import kotlinx.coroutines.launch

import unnamed.AppLog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import unnamed.LocalLog
import unnamed.WorkSyncUtils

class NativeCommandsHandlerCompanion {

    companion object {
        /**
         * The single shared instance; the handlers below are instance methods, so Kotlin callers
         * reach them through this field.
         */
        val mCommandsCompanion: NativeCommandsHandlerCompanion =
            NativeCommandsHandlerCompanion()

        const val TAG: String = "NativeCommandsHandlerCompanion"
        /**
         * Receivers match the string values, not the constant names. Each action is paired with
         * the extra key its receiver reads, such as NATIVE_WARNING with NATIVE_WARNING_MESSAGE.
         */
        const val NATIVE_WARNING: String = "native_warning"
        const val NATIVE_WARNING_MESSAGE: String = "native_warning_message"
        const val ACCOUNT_SUSPENDED: String = "account_suspended"
        const val ACCOUNT_SUSPENDED_MESSAGE: String = "account_suspended_message"
        const val MASTER_PASSWORD_EXPIRED_ACTION: String = "master_password_expired_action"
        const val OPEN_URL_IN_CUSTOM_TAB: String = "open_url_in_custom_tab"
        const val URL_FOR_CUSTOM_TAB: String = "url_for_custom_tab"
        /**
         * The three duplicate-dialog actions share JSON_DUPLICATES_EXTRA and differ only in their
         * second extra (NEW_NAME_EXTRA, PATH_OF_UPDATED_ITEM_EXTRA, or none).
         */
        const val SHOW_RENAME_DUPLICATE_DIALOG: String = "show_rename_duplicates_dialog"
        const val SHOW_DELETE_DUPLICATE_DIALOG: String = "show_delete_duplicates_dialog"
        const val SHOW_UPDATE_DUPLICATE_DIALOG: String = "show_update_duplicates_dialog"
        const val JSON_DUPLICATES_EXTRA: String = "json_duplicates_extra"
        const val NEW_NAME_EXTRA: String = "new_name_extra"
        const val PATH_OF_UPDATED_ITEM_EXTRA: String = "updated_item_path_extra"

        @JvmStatic
        fun openUrlInBrowser(url: String) {
            // Only receivers registered with LocalBroadcastManager for this action get the URL; with no
            // appContext it is dropped.
            val i = Intent(OPEN_URL_IN_CUSTOM_TAB)
            i.putExtra(URL_FOR_CUSTOM_TAB, url)
            val context = App.appContext
            if (context != null) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(i)
            }
            return
        }
    }

    fun onAccountDeleted(message: String) {
        AppLog.log(12, "NativeCommandsHandlerCompanion", "NativeCommandsHandlerCompanion::onAccountDeleted message:" + message + " ")
        AppLog.trace("NativeCommandsHandlerCompanion::onAccountDeleted: ")
        // Sends the ACCOUNT_SUSPENDED action, so the receiver for this event is the same one that
        // matches that action string, and it gets the message under ACCOUNT_SUSPENDED_MESSAGE.
        val i = Intent(ACCOUNT_SUSPENDED)
        i.putExtra(ACCOUNT_SUSPENDED_MESSAGE, message)
        val context = App.appContext
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(i)
        }
        return
    }

    fun onAccountUpgradeRequired() {
        AppLog.info("NativeCommandsHandlerCompanion", "NativeCommandsHandlerCompanion::onAccountUpgradeRequired ")
        AppLog.trace("NativeCommandsHandlerCompanion::onAccountUpgradeRequired: ")
        // The shared SyncDelegate, created on first use.
        val delegate = SyncDelegate.getInstance()
        // Only the flag is set; no broadcast is sent, so the change is seen only by code that
        // later reads the delegate.
        delegate.isAccountUpgradeRequired = true
        return
    }

    fun onAfterSyncStopped() {
        AppLog.trace("NativeCommandsHandlerCompanion::onAfterSyncStopped: ")
        // Pending sync work is cancelled before the delegate runs its post-sync step.
        WorkSyncUtils.cancelSyncWork()
        val delegate = SyncDelegate.getInstance()
        delegate.onPostSyncDone()
        AppLog.traceEnd("NativeCommandsHandlerCompanion::onAfterSyncStopped: ")
        return
    }

    fun onAutoSyncFailed(error: String) {
        AppLog.log(12, "NativeCommandsHandlerCompanion", "NativeCommandsHandlerCompanion::onAutoSyncFailed error:" + error + " ")
        WorkSyncUtils.cancelSyncWork()
        AppLog.trace("NativeCommandsHandlerCompanion::onAutoSyncFailed: ")
        LocalLog.write("Preferences", "ShowNotification required")
        // The flag and the message are written by two separate edits, and each apply() writes to
        // disk in the background; no notification is shown here, only the request for one is
        // stored.
        val i = Preferences.sharedPreferences
        i.edit().putBoolean("pref_need_show_sync_error_notification", true).apply()
        i.edit().putString("pref_last_sync_error_message", error).apply()
        return
    }

    fun onBeforeSyncStarted() {
        AppLog.trace("NativeCommandsHandlerCompanion::onBeforeSyncStarted: ")
        val appContext = App.appContext
        if (appContext != null) {
            val notifications = NotificationManagerCompat.from(appContext)
            // The channel looked up depends on whether the emergency channel is enabled;
            // getNotificationChannelCompat returns null if that channel was never created.
            val channel = notifications.getNotificationChannelCompat(if (App.isEmergencyChannelEnabled()) "FIREBASE_MESSAGE_EMERGENCY_CHANNEL_ID" else "SYNC_NOTIFICATION_CHANNEL_ID")
            // Sync work is enqueued only if notifications are on, the channel exists and its
            // importance is above NONE; for example a channel the user set to NONE leads to
            // cancelSyncWork instead. With no appContext neither branch runs, but the state change
            // below still happens.
            if (notifications.areNotificationsEnabled() && channel != null && channel.importance != NotificationManagerCompat.IMPORTANCE_NONE) {
                WorkManager.getInstance(appContext).enqueue(OneTimeWorkRequest.Builder(SyncService::class.java).addTag("SyncService").build())
            } else {
                WorkSyncUtils.cancelSyncWork()
            }
        }
        // Only a delegate still in its initial state is moved to auto state; any other state is
        // left as it is.
        if (SyncDelegate.getInstance().isInitialState()) {
            SyncDelegate.getInstance().setAutoState()
        }
        AppLog.traceEnd("NativeCommandsHandlerCompanion::onBeforeSyncStarted: ")
        return
    }

    fun onLogoffDone() {
        // While LockModel.restarting is set, logoff does nothing at all, leaving the delegate and
        // stored flags untouched.
        if (LockModel.restarting) {
            return
        }
        val err = SibErrorInfo()
        // GetClientBlockedStatus fills err; a status of 1 ends the method before the delegate
        // reset, any other value goes on to the reset below.
        if (RFlib.GetClientBlockedStatus(err) == 1) {
            AppLog.log(12, "NativeCommandsHandlerCompanion", "NativeCommandsHandlerCompanion::onLogoffDone ????????")
            return
        }
        val delegate = SyncDelegate.getInstance()
        delegate.resetToInitial()
        // The delegate is reset on the caller's thread, but the logged-off flag and protection reset
        // happen later in appScope, so they are not done when this method returns.
        App.appScope.launch {
            AppLog.logException("NativeCommandsHandlerCompanion", Exception("NativeCommandsHandlerCompanion::onLogoffDone res 2 " + err))
            val context = App.appContext
            if (context != null) {
                DataStoreHelper.setNeedAuth(context, true)
            }
            LowSecureModeController.reset()
        }
        return
    }

    fun onMasterPasswordExpired(message: String) {
        AppLog.log(12, "NativeCommandsHandlerCompanion", "NativeCommandsHandlerCompanion::onMasterPasswordExpired message:" + message + " ")
        AppLog.trace("NativeCommandsHandlerCompanion::onMasterPasswordExpired: ")
        // The broadcast sent below has no extras, so the message reaches the rest of the app only
        // through the values stored in the delegate.
        val delegate = SyncDelegate.getInstance()
        // Only the first line of the native message is shown
        delegate.fillPasswordInfo(true, true, -1, -1, message.substringBefore('\n'))
        val context = App.appContext
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(MASTER_PASSWORD_EXPIRED_ACTION))
        }
        return
    }

    fun onMasterPasswordWasChanged() {
        AppLog.logException("NativeCommandsHandlerCompanion", Exception("NativeCommandsHandlerCompanion::onMasterPasswordWasChanged "))
        AppLog.log(12, "NativeCommandsHandlerCompanion", "NativeCommandsHandlerCompanion::onMasterPasswordWasChanged ")
        AppLog.trace("NativeCommandsHandlerCompanion::onMasterPasswordWasChanged: ")
        val appContext = App.appContext
        // Without a context nothing is reset, not even the delegate.
        if (appContext == null) {
            return
        }
        // Unlike onLogoffDone, the delegate reset here is also inside the coroutine, so it too is
        // done after this method returns.
        App.appScope.launch {
            val delegate = SyncDelegate.getInstance()
            delegate.resetToInitial()
            DataStoreHelper.setMpChanged(appContext, true)
            DataStoreHelper.setNeedAuth(appContext, true)
            // Protection is reset only when currently enabled, whereas onLogoffDone calls reset()
            // unconditionally.
            if (LowSecureModeController.getInstance().isProtectionEnabled()) {
                LowSecureModeController.reset()
            }
        }
        return
    }

    fun onNotification(message: String) {
        AppLog.info("NativeCommandsHandlerCompanion", "NativeCommandsHandlerCompanion::onNotification message:" + message + " ")
        AppLog.trace("NativeCommandsHandlerCompanion::onNotification: ")
        // When warnings are suppressed, the message is only logged above and no broadcast is sent.
        if (!Preferences.isNativeWarningSuppressed()) {
            val i = Intent(NATIVE_WARNING)
            i.putExtra(NATIVE_WARNING_MESSAGE, message)
            val context = App.appContext
            if (context != null) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(i)
            }
            return
        }
        return
    }

    fun showDeleteDuplicatesDialog(jsonDuplicates: String) {
        AppLog.trace("NativeCommandsHandlerCompanion::showDeleteDuplicatesDialog: ")
        val intent = Intent(SHOW_DELETE_DUPLICATE_DIALOG)
        // The duplicates JSON is passed through as a raw string and is not parsed or checked here.
        intent.putExtra(JSON_DUPLICATES_EXTRA, jsonDuplicates)
        val context = App.appContext
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
        return
    }

    fun showLicenseNotification() {
        AppLog.trace("NativeCommandsHandlerCompanion::showLicenseNotification: ")
        // The purchase broadcast is sent only when the stored state equals LicenseInfoState.OK;
        // any other state sends nothing. Its action is a literal here, not one of the companion
        // constants.
        if (Preferences.needUpgradeLicenseState == LicenseInfoState.OK) {
            val context = App.appContext
            if (context != null) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("show_purchase_notification_action"))
            }
        }
        return
    }

    fun showRenameDuplicatesDialog(newName: String, jsonDuplicates: String) {
        AppLog.trace("NativeCommandsHandlerCompanion::showRenameDuplicatesDialog: ")
        val intent = Intent(SHOW_RENAME_DUPLICATE_DIALOG)
        // Both extras are strings; an empty newName is put into the Intent as it is.
        intent.putExtra(NEW_NAME_EXTRA, newName)
        intent.putExtra(JSON_DUPLICATES_EXTRA, jsonDuplicates)
        val context = App.appContext
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
        return
    }

    fun showUpdateDuplicatesDialog(pathOfUpdatedItem: String, jsonDuplicates: String) {
        // Unlike the other two dialog methods, this trace logs the full path and duplicates JSON.
        AppLog.trace("NativeCommandsHandlerCompanion::showUpdateDuplicatesDialog: pathOfUpdatedItem: " + pathOfUpdatedItem + ", jsonDuplicates: " + jsonDuplicates)
        val intent = Intent(SHOW_UPDATE_DUPLICATE_DIALOG)
        intent.putExtra(PATH_OF_UPDATED_ITEM_EXTRA, pathOfUpdatedItem)
        intent.putExtra(JSON_DUPLICATES_EXTRA, jsonDuplicates)
        val context = App.appContext
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
        return
    }
}

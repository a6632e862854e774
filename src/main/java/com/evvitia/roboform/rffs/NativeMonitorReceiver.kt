/*
 * Routes broadcasts about the master password and native warnings to screens or state updates.
 * createFilter builds a filter for three action strings. onReceive also has a branch for
 * "account_suspended", which that filter does not include. An expired password opens
 * SettingsActivity in re-encrypt mode with the expiry details. A changed password resets the
 * expiry state and then sets the auth flags on App.appScope. Warning and suspension intents are
 * forwarded to their activities.
 */
package com.evvitia.roboform.rffs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.license.activity.AccountSuspendedActivity
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.settings.SettingsActivity
import com.evvitia.roboform.sync.SyncDelegate
import com.evvitia.roboform.uielements.NativeWarningActivity
import kotlinx.coroutines.launch

class NativeMonitorReceiver : BroadcastReceiver() {

    companion object {

        /**
         * The returned filter matches only the three action strings added here; any other action,
         * "account_suspended" included, is not matched by it.
         */
        fun createFilter(): IntentFilter {
            val filter = IntentFilter()
            filter.addAction("master_password_expired_action")
            filter.addAction("master_password_was_changed_action")
            filter.addAction("native_warning")
            return filter
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        RfLogger.log("ShowNotification",
                "On received change MP")

        // A null intent or an action with no branch here ends the call with no effect.
        when (intent?.action) {
            "master_password_expired_action" -> {
                val settingsIntent = Intent(context, SettingsActivity::class.java)
                val bundle = Bundle()

                // When no expiry info is available, the bundle stays empty. SettingsActivity then
                // gets only the re-encrypt flag.
                val passwordExpiryInfo = SyncDelegate.getInstance().passwordExpiryInfo()
                if (passwordExpiryInfo != null) {
                    bundle.putInt("RecryptDataActivity.PASSWORD_AGE", passwordExpiryInfo.graceDays)
                    bundle.putInt("RecryptDataActivity.PASSWORD_LEFT", passwordExpiryInfo.daysLeft)
                    bundle.putBoolean("RecryptDataActivity.PASSWORD_EXPIRED", passwordExpiryInfo.expired)
                    bundle.putBoolean("RecryptDataActivity.FORCE_PASSWORD_CHANGE", passwordExpiryInfo.notified)
                    bundle.putString("RecryptDataActivity.PASSWORD_EXPIRED_ERROR_MESSAGE", passwordExpiryInfo.message)
                }
                settingsIntent.putExtra("SettingsActivity.EXTRA_REENCRYPT_DATA", true)
                settingsIntent.putExtras(bundle)
                // A receiver's context is not an activity, so Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                context?.startActivity(settingsIntent)
                return
            }
            "master_password_was_changed_action" -> {
                // The expiry reset runs at once. The steps in the coroutine run later, so
                // onReceive may return before the flags are written.
                SyncDelegate.getInstance().resetPasswordExpiry()
                App.appScope.launch {
                    // The exception is created only to log this event at error level; it is never
                    // thrown.
                    RfLogger.logError("NativeMonitorReceiver",
                            Exception("NativeMonitorReceiver::onReceive MASTER_PASSWORD_EXPIRED_WAS_CHANGED"))
                    context?.let { DataStoreHelper.setNeedAuth(it, true) }
                    context?.let { DataStoreHelper.setMpChanged(it, true) }

                    // The breach fetch runs only for a logged-in user. The auth flags above are
                    // set either way.
                    if (LoginHolder.getInstance().isLoggedIn()) {
                        LoginHolder.getInstance().fetchCheckedItemsBreaches()
                    }
                }
                return
            }
            "native_warning" -> {
                if (context != null && intent != null) {
                    // The incoming intent is reused with an explicit target class, so all its
                    // extras reach NativeWarningActivity unchanged.
                    intent.setClass(context, NativeWarningActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
                return
            }
            "account_suspended" -> {
                if (context != null && intent != null) {
                    // The same forwarding as "native_warning", with AccountSuspendedActivity as
                    // the target.
                    intent.setClass(context, AccountSuspendedActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
                return
            }
        }

    }
}

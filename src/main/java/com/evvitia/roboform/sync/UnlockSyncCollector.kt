/*
 * Handles each emitted app-unlock event by choosing a sync action for its context. A main-app
 * unlock runs auto-sync through the delegate at once. Browser-extension and other-app unlocks only
 * set the pref_need_auto_sync flag, and a master password reset does nothing. Errors are logged
 * instead of ending collection, and cancellation is rethrown.
 */
package com.evvitia.roboform.sync

import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.secure.AppUnlockContext
import java.util.concurrent.CancellationException
import unnamed.Logger
import unnamed.ValueCollector

class UnlockSyncCollector(
    private val syncDelegate: SyncDelegate
) : ValueCollector<AppUnlockContext> {
    override suspend fun emit(value: AppUnlockContext) {
        onUnlock(value)
    }

    private suspend fun onUnlock(unlock: AppUnlockContext) {
        try {
            when (unlock) {
                AppUnlockContext.MAIN_APP -> syncDelegate.autoSyncOnUnlock()
                AppUnlockContext.MASTER_PASSWORD_RESET -> {
                    // no any sync now
                }

                AppUnlockContext.BROWSER_EXT_INITIAL,
                AppUnlockContext.OTHER_APP_AUTOFILL,
                AppUnlockContext.OTHER_APP_SYTHETIC -> {
                    // apply updates the in-memory preferences at once and writes to disk
                    // asynchronously.
                    Preferences.sharedPreferences.edit()
                        .putBoolean("pref_need_auto_sync", true).apply()
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            // Any other failure, including one from autoSyncOnUnlock, is logged with the unlock
            // context, and emit returns normally.
            Logger.logErrorToCloud(
                "SyncDebug:SyncDelegate",
                "auto-sync on unlock ($unlock) failed",
                t
            )
        }
    }

}

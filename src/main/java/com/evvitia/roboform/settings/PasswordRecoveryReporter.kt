package com.evvitia.roboform.settings

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.Preferences
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import com.evvitia.lib_util.util.logs.RfLogger as AppLogger
import com.evvitia.lib_util.util.logs.RfLogger as LogUtils
import com.evvitia.roboform.util.getRemoteConfig

/**
 * Reports the password recovery state to RFlib if it changed since the last report.
 * The state is saved to preferences only when the call succeeded without errors,
 * otherwise it is reported again on the next sync.
 */
object PasswordRecoveryReporter {

    private const val TAG = "PasswordRecoveryReporter"

    private val mutex = Mutex()

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later schedule() calls
     * still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Launches password recovery reporting in the background
     */
    fun schedule() {
        scope.launch {
            reportIfNeeded()
        }
    }

    /**
     * Reports password recovery state if changed since last report.
     * Uses mutex so that only one execution runs at a time.
     * On error, returns without lastReportedPasswordRecovery update → retry on next sync
     */
    suspend fun reportIfNeeded() {
        // Serializes runs so two concurrent calls can't both read the same stale last-reported
        // value and report twice.
        mutex.withLock {
            // Ensures IO work even when reportIfNeeded is called directly from another dispatcher.
            withContext(Dispatchers.IO) {
                try {
                    if (!getRemoteConfig().getBoolean("password_recovery_reporting_enabled")) {
                        return@withContext
                    }

                    val context = App.appContext ?: return@withContext
                    if (Preferences.isNotConnected()) return@withContext

                    val current = Preferences.shouldRestorePasswordWithBiometrics()
                    val lastReported = DataStoreHelper.getLastReportedPasswordRecovery(context)

                    // Unchanged state means nothing is sent, so repeated syncs cost no call.
                    if (lastReported == current) return@withContext

                    val error = SibErrorInfo()
                    val success = RFlib.UpdatePasswordRecovery(current, error)
                    // The call counts as successful only when it returns true and both error kinds
                    // are NONE.
                    val noError = error.sibErrorType == SibErrorInfo.SibErrorType.NONE
                            && error.roboFormErrorType == SibErrorInfo.RoboFormErrorType.NONE

                    // Save the reported state only if the call succeeded without errors
                    if (success && noError) {
                        DataStoreHelper.setLastReportedPasswordRecovery(context, current)
                        AppLogger.logVerbose(TAG, "reported passwordRecovery=$current")
                    } else {
                        // Don't update lastReportedPasswordRecovery → retry on next sync
                        LogUtils.logWithFlags(12, TAG, "UpdatePasswordRecovery failed (ok=$success sib=${error.sibErrorType} rf=${error.roboFormErrorType}), retry on next sync")
                    }

                } catch (e: CancellationException) {
                    // Rethrown before the generic catch below so that coroutine cancellation
                    // propagates instead of being logged as a failure.
                    throw e
                } catch (e: Exception) {
                    LogUtils.logErrorToCloud(TAG, "reportIfNeeded failed, will retry on next sync", e)
                }
            }
        }
    }
}

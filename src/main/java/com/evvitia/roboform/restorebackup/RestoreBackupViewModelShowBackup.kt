/*
 * Opens a chosen backup with a password and turns the result into either a RestoreState headed by
 * the backup's date and time, or an error state. The library call runs under mutex, and a
 * generation counter discards results that a newer call has overtaken. Other failures are logged
 * and shown as an ErrorState.
 */
package com.evvitia.roboform.restorebackup

import android.app.Application
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.restorebackup.backups.BackupData
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.withLock
import unnamed.AppLogger
import unnamed.BackupRetryAction
import unnamed.ErrorState
import unnamed.LocaleUtils
import unnamed.Logger
import unnamed.R
import unnamed.RestoreState
import unnamed.WrongPasswordError

/**
 * Обрабатывает подключение к бэкапу с заданным паролем и обработку ошибки.
 */
internal suspend fun RestoreBackupViewModel.showBackupState(
    it: BackupData,
    password: String
) {
    val state = uiState
    try {
        // Clearing currentBackup first means no backup counts as open while the new one is
        // loading.
        currentBackup = null
        loadGeneration++
        val loadingGeneration = loadGeneration
        val errorInfo = SibErrorInfo()
        val opened = mutex.withLock {
            RFlib.getDataStorageSnapshot(
                it.accountId,
                it.id,
                it.manual,
                it.isPersonal,
                password,
                errorInfo
            )
        }
        // Another call that bumped loadGeneration meanwhile makes this result stale. For example,
        // this call holds 5 and a later call sets 6, so 5 != 6 and the result is dropped.
        if (loadingGeneration != loadGeneration) {
            return
        }
        if (opened) {
            // A successful open drops queued restored paths and resets the folder path to the
            // root.
            pendingItems.clear()
            currentBackup = it
            folderPathMutable.value = ""
            val locale = LocaleUtils.getCurrentLocale()
            val format = getApplication<Application>().getString(R.string.backup_restore_date_time_format)
            // The timestamp is in seconds, so it is scaled to milliseconds: 2 becomes 2000.
            val date = Date(it.timeSeconds * 1000L)
            state.value = RestoreState(
                String.format(
                    locale,
                    format,
                    DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(date),
                    DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(date)
                )
            )
        } else {
            AppLogger.logVerbose("restore_backup", errorInfo.errorType.name)
            // A wrong password gets a WrongPasswordError action. It keeps password field focus
            // only when a non-empty password was tried.
            if (errorInfo.errorType == SibErrorInfo.RoboFormErrorType.WRONG_PASSWORD) {
                state.value = ErrorState(
                    getErrorMessage(errorInfo),
                    action = WrongPasswordError(
                        it,
                        preservePasswordFieldFocus = password.isNotEmpty()
                    )
                )
            } else {
                state.value = createErrorState(errorInfo, BackupRetryAction(it))
            }
        }
    } catch (ex: Throwable) {
        // Cancellation is rethrown so the coroutine stops instead of showing an error.
        if (ex is CancellationException) throw ex
        Logger.logErrorDetail("restore_backup", ex)
        // Falls back to the feature-not-available text when the exception has no message.
        state.value = ErrorState(
            message = ex.message ?: getApplication<Application>().getString(
                R.string.cm_BackupAndRestore_FeatureNotAvailable_Text
            )
        )
    }
}

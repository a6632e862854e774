/*
 * Opens a restore file based on its status. A restored file is opened by its path, modified or
 * deleted files are opened through their snapshot, and any other status does nothing. Any failure
 * is logged and reported as an error event carrying the file action. That event uses the exception
 * message, or a generic "feature not available" text when the message is null.
 */
package com.evvitia.roboform.restorebackup

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.evvitia.roboform.restorebackup.restore.RestoreFileData
import com.evvitia.roboform.restorebackup.restore.RestoreFileDataStatus
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import unnamed.ErrorMessageEvent
import unnamed.FileAction
import unnamed.Logger6
import unnamed.OpenFileEvent
import unnamed.StringIds

internal fun RestoreBackupViewModel.openFile(file: RestoreFileData) {
    viewModelScope.launch {
        try {
            when (file.status) {
                RestoreFileDataStatus.RESTORED -> {
                    uiState.setValue(
                        OpenFileEvent(file.path)
                    )
                }

                RestoreFileDataStatus.MODIFIED -> {
                    openSnapshotFile(file)
                }

                RestoreFileDataStatus.DELETED -> {
                    openSnapshotFile(file)
                }

                else -> {
                    // no-op
                }
            }
        } catch (ex: Throwable) {
            // Cancellation is rethrown so the coroutine ends normally instead of showing an error.
            if (ex is CancellationException) {
                throw ex
            }
            Logger6.logErrorDetail("restore_backup", ex)
            val message = ex.message ?: getApplication<Application>().getString(
                StringIds.cm_BackupAndRestore_FeatureNotAvailable_Text
            )
            uiState.setValue(
                ErrorMessageEvent(
                    message,
                    FileAction(file),
                )
            )
        }
    }
}

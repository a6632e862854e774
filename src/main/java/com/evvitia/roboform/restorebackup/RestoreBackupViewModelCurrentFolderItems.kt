/*
 * Builds LiveData that emits the visible items of one folder in the current backup. The backupId
 * is treated as a load generation: it is checked against loadGeneration and currentBackup before
 * loading and again after, so results from a superseded load are dropped silently. On success a
 * dated title state is posted before the items are emitted; on failure the state becomes an error,
 * or folderPathMutable is changed.
 */
package com.evvitia.roboform.restorebackup

import android.app.Application
import androidx.lifecycle.liveData
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.restorebackup.restore.RestoreFileData
import com.evvitia.roboform.restorebackup.restore.RestoreFileDataStatus
import com.evvitia.roboform.restorebackup.restore.RestoreFolderData
import java.text.DateFormat
import java.util.Date
import unnamed.LocaleUtils
import unnamed.RestoreErrorKind
import unnamed.RestoreListItem
import unnamed.RestoreState
import unnamed.StringResourceIds2

/**
 * Loads the items of the given folder of the current backup. If the folder is not found,
 * moves up to the nearest parent folder that can be listed.
 */
internal fun RestoreBackupViewModel.restoreItemsLiveData(
    backupId: Int,
    folderPath: String,
    app: Application,
) = liveData<List<RestoreListItem>> {
    val backupItems = mutableListOf<RestoreListItem>()
    val errorInfo = SibErrorInfo()

    // A stale generation or a missing backup ends the block without emitting anything.
    if (backupId != loadGeneration || currentBackup == null) {
        return@liveData
    }
    val result = getBackupItemsForActiveSnapshot(backupId, folderPath, backupItems, errorInfo)
    if (result) {
        // Checked again because the generation or current backup may change while the items load.
        if (backupId == loadGeneration && currentBackup != null) {
            val locale = LocaleUtils.getCurrentLocale()
            val backupDate = currentBackup?.timeSeconds ?: 0
            val format = app.getString(StringResourceIds2.backup_restore_date_time_format)
            // timeSeconds is in seconds and Date takes milliseconds, so 90 becomes 90,000; a
            // missing time falls back to 0.
            val date = Date(backupDate * 1000L)
            val dateStr = DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(date)
            val timeStr = DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(date)
            // The resource format receives the date first and the time second.
            val fullFormats = String.format(locale, format, dateStr, timeStr)

            uiState.value = RestoreState(fullFormats)
            // Folders are always kept; files are kept only when their status is not UNDEFINED.
            val filteredItems = backupItems.filter {
                it is RestoreFolderData || (it is RestoreFileData && it.status != RestoreFileDataStatus.UNDEFINED)
            }
            filteredItems.forEach {
                if (it is RestoreFileData) {
                    // Here return@forEach skips to the next item when there are no pending paths.
                    if (pendingItems.isNullOrEmpty()) return@forEach
                    pendingItems?.forEach { path ->
                        if (it.path == path) {
                            // This return@forEach ends only the current pending path's lambda, so
                            // the remaining pending paths are still compared.
                            it.status = RestoreFileDataStatus.RESTORED
                            return@forEach
                        }
                    }
                }
            }
            emit(filteredItems)
            refreshFolderEntries()
        }
    } else {
        if (backupId != loadGeneration || currentBackup == null) {
            return@liveData
        }
        // Only a missing folder triggers the parent search; any other error goes straight to the
        // error state.
        if (errorInfo.type == SibErrorInfo.SibErrorType.NOT_FOUND) {
            var path = folderPath
            var resetResult = false
            while (path.isNotEmpty()) {
                // Each pass drops the last segment, so "a/b/c" tries "a/b", then "a", then the
                // root "", after which the loop ends.
                val index = path.lastIndexOf('/')
                path = if (index >= 0) {
                    path.substring(0, index)
                } else {
                    ""
                }

                val filesList = emptyList<RestoreListItem>().toMutableList()
                val err = SibErrorInfo()

                val tmpResult = getBackupItemsForActiveSnapshot(backupId, path, filesList, err)
                if (tmpResult) {
                    //Just reset the whole folders hierarchy
                    resetResult = true
                    break
                } else {
                    // A different error stops the search with resetResult false, so the original
                    // error is shown.
                    if (err.type != SibErrorInfo.SibErrorType.NOT_FOUND) {
                        break
                    }
                }
            }

            if (resetResult) {
                if (backupId == loadGeneration && currentBackup != null) {
                    // The current folder moves to the first parent that lists successfully, but
                    // only if this load is still current.
                    folderPathMutable.value = path
                }
            } else {
                // The state is built from the original errorInfo, not from the errors of the
                // parent attempts.
                uiState.value = createErrorState(errorInfo, RestoreErrorKind.BackupMetadataFailed)
            }
        } else {
            uiState.value = createErrorState(errorInfo, RestoreErrorKind.BackupMetadataFailed)
        }
    }
}

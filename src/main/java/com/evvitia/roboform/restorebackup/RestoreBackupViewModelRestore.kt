/*
 * Restores the selected entries of the open backup and reports the outcome through uiState. It
 * first turns the selected items in folderItems into a list of paths. Selected folders are
 * expanded into their files through listFolderFiles under the current folder path. It then passes
 * that list to RFlib.restoreFiles while holding mutex. Each path restored without error is queued
 * in pendingItems for addRestoredFile. Errors are joined into one ErrorState, but an auth error
 * replaces the state at once and stops the method.
 */
package com.evvitia.roboform.restorebackup

import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.restorebackup.restore.RestoreFileData
import com.evvitia.roboform.restorebackup.restore.RestoreFileDataStatus
import com.evvitia.roboform.restorebackup.restore.RestoreFolderData
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import unnamed.ErrorState

/**
 * Обрабатывает restore.
 */
internal suspend fun RestoreBackupViewModel.restore() {
    val state = uiState
    val restoreFilesList = ArrayList<String>()
    folderItems.value?.forEach { item ->
        when (item) {
            is RestoreFileData -> {
                // A folder-typed item matched by this branch needs restoring only when it has
                // deleted or modified files. Any other file needs restoring unless it is already
                // RESTORED.
                val isItemNeedRestore = if (item is RestoreFolderData) {
                    item.deletedFilesCount + item.modifiedFilesCount > 0
                } else {
                    item.status != RestoreFileDataStatus.RESTORED
                }
                if (item.isSelected && isItemNeedRestore) {
                    restoreFilesList.add(item.path)
                }
            }
            is RestoreFolderData -> {
                val selectedFolder = item
                if (selectedFolder.isSelected
                    && (selectedFolder.deletedFilesCount + selectedFolder.modifiedFilesCount > 0)
                ) {
                    // Folders are expanded to their file paths, tied to the current
                    // loadGeneration. A folder counts only when its deleted and modified counts
                    // sum above zero, for example 0 + 2 > 0.
                    restoreFilesList.addAll(listFolderFiles(
                        loadGeneration,
                        folderPathMutable.value + "/" + selectedFolder.name
                    ))
                }
            }
        }
    }

    val errorMessages = ArrayList<String>()
    val errorInfo = SibErrorInfo()
    val errorInfoMap = HashMap<String, SibErrorInfo>()
    // With no open backup the result is false, and the else branch below reads an errorInfo the
    // library never filled.
    val restoredSuccessfully = currentBackup?.let { backup ->
        mutex.withLock {
            RFlib.restoreFiles(
                backup.accountId,
                backup.isPersonal,
                restoreFilesList,
                errorInfo,
                errorInfoMap
            )
        }
    } ?: false
    if (restoredSuccessfully) {
        for (file in restoreFilesList) {

            // On overall success, failures are reported per path in errorInfoMap. Any path without
            // an entry counts as restored.
            val errorData = errorInfoMap[file]
            if (errorData != null) {
                // An auth error on any path ends the loop. Paths handled before it stay queued,
                // with their coroutines already launched.
                if (RestoreBackupViewModel.isAuthError(errorData)) {
                    state.value = createErrorState(errorData, null)
                    return
                }
                errorMessages.add(getErrorMessage(errorData))
            } else {
                pendingItems.add(file)

                // Each restored path starts its own coroutine after its path is added to
                // pendingItems.
                viewModelScope.launch {
                    addRestoredFile()
                }

            }
        }
    } else {
        if (RestoreBackupViewModel.isAuthError(errorInfo)) {
            state.value = createErrorState(errorInfo, null)
            return
        }
        errorMessages.add(getErrorMessage(errorInfo))
    }

    folderPathMutable.value = folderPathMutable.value

    if (errorMessages.isNotEmpty()) {
        // Joins the messages with newlines, so "A" and "B" become "A\nB". The isNotEmpty check
        // keeps reduce from failing on an empty list.
        val message = errorMessages.reduce { acc, message -> "$acc\n$message" }
        state.value = ErrorState(message = message)
    }
}

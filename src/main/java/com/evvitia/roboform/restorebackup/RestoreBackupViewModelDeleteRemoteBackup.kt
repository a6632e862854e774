/*
 * Deletes one remote backup through RFlib under jobMutex; success reloads that account's backups,
 * and failure posts the error with the backup that could not be deleted.
 */
package com.evvitia.roboform.restorebackup

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.restorebackup.backups.BackupData
import kotlinx.coroutines.sync.withLock
import unnamed.RemoteBackupDeleteError

internal suspend fun RestoreBackupViewModel.deleteRemoteBackup(backupData: BackupData) {
    val errorInfo = SibErrorInfo()
    val result = jobMutex.withLock {
        RFlib.deleteRemoteBackup(
            backupData.accountId,
            backupData.id,
            backupData.isPersonal,
            errorInfo,
        )
    }

    if (result) {
        loadBackups(backupData.accountId)
    } else {
        postErrorState(errorInfo, RemoteBackupDeleteError(backupData))
    }
}

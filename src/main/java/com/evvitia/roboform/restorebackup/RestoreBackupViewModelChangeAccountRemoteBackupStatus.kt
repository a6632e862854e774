/*
 * Flips the manual flag of one remote backup through RFlib while holding jobMutex, so it cannot
 * overlap other library jobs guarded by the same lock. On success the account's backup list is
 * reloaded; on failure the filled errorInfo is posted with the affected backup.
 */
package com.evvitia.roboform.restorebackup

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.restorebackup.backups.BackupData
import kotlinx.coroutines.sync.withLock
import unnamed.RemoteBackupChangeError

internal suspend fun RestoreBackupViewModel.changeAccountRemoteBackupStatus(backupData: BackupData) {
    val errorInfo = SibErrorInfo()
    val result = jobMutex.withLock {
        RFlib.changeAccountRemoteBackupStatus(
            backupData.accountId,
            backupData.id,
            !backupData.manual,
            backupData.isPersonal,
            errorInfo,
        )
    }
    if (result) {
        loadBackups(backupData.accountId)
    } else {
        postErrorState(errorInfo, RemoteBackupChangeError(backupData))
    }
}

/*
 * Requests a new remote backup for the selected account through RFlib under jobMutex, then reloads
 * that account's backups or posts a CreateBackup error.
 */
package com.evvitia.roboform.restorebackup

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import kotlinx.coroutines.sync.withLock
import unnamed.RestoreErrorKind

internal suspend fun RestoreBackupViewModel.createBackup() {
    val errorInfo = SibErrorInfo()
    // When no account is selected, the first available backup account is used; if there is none,
    // the view reloads and nothing is created.
    val backupAccount = currentAccount ?: availableBackupAccounts.firstOrNull() ?: run {
        reloadForCurrentAccount()
        return
    }

    val result = jobMutex.withLock {
        RFlib.createAccountRemoteBackup(
            backupAccount.accountId,
            backupAccount.isPersonal,
            errorInfo,
        )
    }

    if (result) {
        loadBackups(backupAccount.accountId)
    } else {
        postErrorState(errorInfo, RestoreErrorKind.CreateBackup)
    }
}

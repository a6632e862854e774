/*
 * Fetches the account's remote backups while holding the view model mutex, and drops the result if
 * a newer load has begun. On success, untitled personal backups get a localized title. Accounts
 * are ordered with personal ones first, and the code then opens the requested account, the account
 * list, the only account, or an empty view. On failure it clears the account state, marks loading
 * finished and posts the error.
 */
package com.evvitia.roboform.restorebackup

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.restorebackup.backups.BackupAccountData
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import unnamed.ErrorStrategy
import unnamed.LoadingFinished
import unnamed.MultiComparator
import unnamed.StringIds

internal fun RestoreBackupViewModel.loadBackups(i: Int, accountId: String) {
    viewModelScope.launch {
        val accountRemoteBackups =
            ArrayList<BackupAccountData>()
        val sibErrorInfo = SibErrorInfo()
        // The lock covers only the library call and is released before the generation check.
        val success = mutex.withLock {
            RFlib.getAccountRemoteBackups(accountRemoteBackups, sibErrorInfo)
        }
        // Results of a superseded load are dropped
        if (i != loadGeneration) {
            return@launch
        }
        if (success) {
            val mapped = accountRemoteBackups.map { data ->
                if (data.isPersonal && data.title.isEmpty()) {
                    val localizedString =
                        RFlib.getLocalizedStringById("BackupAndRestore_PersonalDataBackups_Text")
                            ?: getApplication<Application>().getString(StringIds.cm_BackupAndRestore_PersonalDataBackups_Text)
                    data.copy(title = localizedString)
                } else {
                    data
                }
            }
            val personal = mapped.filter { it.isPersonal }
            val other = mapped.filter { !it.isPersonal }
                .sortedWith(MultiComparator(14))
            accountList = personal + other
            uiState.setValue(LoadingFinished)
            val account = accountList.find { data ->
                data.accountId == accountId
            }
            when {
                account != null -> {
                    showAccountBackups(account)
                }

                // Example: with no matching id, three accounts show the list, while a single
                // account is opened directly.
                accountList.size > 1 -> {
                    showAccountList()
                }

                accountList.isNotEmpty() -> {
                    showAccountBackups(accountList.first())
                }

                else -> {
                    currentAccount = null
                    showAccountsMutable.setValue(false)
                    itemsMutable.setValue(emptyList())
                }
            }
        } else {
            currentAccount = null
            accountList = emptyList()
            showAccountsMutable.setValue(false)
            itemsMutable.setValue(emptyList())
            uiState.postValue(LoadingFinished)
            postErrorState(sibErrorInfo, ErrorStrategy.NO_OP)
        }
    }
}

/*
 * Runs the name filter in the view model's coroutine scope and posts a non-null result to the
 * backup items live data.
 */
package com.evvitia.roboform.restorebackup

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.RestoreListItem

internal fun RestoreBackupViewModel.filterFileItems(list: List<RestoreListItem>?, filter: String) {
    viewModelScope.launch {
        val filtered = getFileItemsFiltered(list, filter)
        if (filtered != null) {
            backupItemsMutable.postValue(filtered)
        }
    }
}

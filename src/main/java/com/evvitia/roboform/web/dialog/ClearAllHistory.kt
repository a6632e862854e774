/*
 * Clears the HomeDir database table, then has the view model refetch history page 0.
 */
package com.evvitia.roboform.web.dialog

import com.evvitia.roboform.rffs.HomeDir

suspend fun clearAllHistory(viewModel: HistoryViewModel) {
    with(viewModel) {
        HomeDir.clearDatabaseTable()
        fetchHistoryPage(0L)
    }
}

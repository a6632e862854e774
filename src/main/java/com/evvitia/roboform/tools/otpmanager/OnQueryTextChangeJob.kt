/*
 * Waits 100 milliseconds, then filters items by the view model's query as it stands after the
 * wait.
 */
package com.evvitia.roboform.tools.otpmanager

import kotlinx.coroutines.delay

internal class OnQueryTextChangeJob(
    private val viewModel: TotpManagerViewModel
) {

    suspend fun run() {
        delay(100L)
        viewModel.filterItems(viewModel.query)
    }
}

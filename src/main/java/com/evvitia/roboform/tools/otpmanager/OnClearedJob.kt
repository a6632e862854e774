/*
 * Clears the view model's script template environment when run.
 */
package com.evvitia.roboform.tools.otpmanager

internal class OnClearedJob(
    private val viewModel: TotpManagerViewModel
) {

    suspend fun run() {
        viewModel.jsTemplates.clearEnv()
    }
}

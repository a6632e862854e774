/*
 * Reloads the file system provider's data set for TOTP data when run.
 */
package com.evvitia.roboform.tools.otpmanager

import com.evvitia.roboform.filesystem.provider.ReloadData

internal class ResetJob(
    private val viewModel: TotpManagerViewModel
) {

    suspend fun run() {
        viewModel.fileSystemProvider.dataSet.reload(ReloadData.TOTP)
    }
}

/*
 * Writes the account and password info currently held in storage to RfLoginDataStore for the app;
 * nothing is read back.
 */
package com.evvitia.roboform.setup.vm

import com.evvitia.roboform.preferences.RfLoginDataStore

internal class RemoveAccountAndPasswordInfoJob(
    private val model: NewLoginViewModel,
    private val storage: NewLoginViewModel.AndroidStorage,
) {
    suspend fun run() {
        RfLoginDataStore.setRfStoredAccountAndPasswordInfo(
            model.app,
            storage.getAccountAndPasswordInfo()
        )
    }
}

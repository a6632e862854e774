/*
 * Persists the account and password info from storage into RfLoginDataStore for the app, passing
 * storage's current value unchanged.
 */
package com.evvitia.roboform.setup.vm

import com.evvitia.roboform.preferences.RfLoginDataStore

internal class SetAccountAndPasswordInfoJob(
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

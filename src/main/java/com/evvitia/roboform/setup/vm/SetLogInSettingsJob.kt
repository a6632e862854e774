/*
 * Persists storage's current login settings value into RfLoginDataStore for the app, without
 * checking or changing it first.
 */
package com.evvitia.roboform.setup.vm

import com.evvitia.roboform.preferences.RfLoginDataStore

internal class SetLogInSettingsJob(
    private val model: NewLoginViewModel,
    private val storage: NewLoginViewModel.AndroidStorage,
) {
    suspend fun run() {
        RfLoginDataStore.setRfStoredLogInSettingsData(
            model.app,
            storage.getLogInSettingsValue()
        )
    }
}

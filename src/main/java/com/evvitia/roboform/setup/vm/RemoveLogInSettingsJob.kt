/*
 * Copies the storage's current login settings value into RfLoginDataStore for the app; nothing is
 * read back from the store.
 */
package com.evvitia.roboform.setup.vm

import com.evvitia.roboform.preferences.RfLoginDataStore

internal class RemoveLogInSettingsJob(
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

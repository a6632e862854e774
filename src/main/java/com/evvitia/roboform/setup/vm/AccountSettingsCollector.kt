/*
 * Mirrors the login settings kept in RfLoginDataStore into the storage object, copying each value
 * the store emits.
 */
package com.evvitia.roboform.setup.vm

import com.evvitia.roboform.preferences.RfLoginDataStore

internal class AccountSettingsCollector(
    private val model: NewLoginViewModel,
    private val storage: NewLoginViewModel.AndroidStorage,
) {
    suspend fun run() {
        // collect keeps run suspended until the flow completes; null or empty values are skipped,
        // leaving storage unchanged.
        RfLoginDataStore.getRfStoredLogInSettingsData(model.app).collect { settings ->
            if (settings.isNullOrEmpty()) return@collect

            storage.setLogInSettingsValue(settings)
        }
    }
}

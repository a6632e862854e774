package com.evvitia.roboform.setup.vm

import com.evvitia.roboform.preferences.DataStore

internal class GetLogInSettingsJob(
    private val model: NewLoginViewModel,
) {

    /**
     * Returns DataStore.getMpChanged for the app; nothing else is read.
     */
    suspend fun run() = DataStore.getMpChanged(model.app)
}

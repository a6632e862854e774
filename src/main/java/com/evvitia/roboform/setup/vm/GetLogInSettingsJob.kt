package com.evvitia.roboform.setup.vm

import com.evvitia.roboform.preferences.DataStoreHelper

internal class GetLogInSettingsJob(
    private val model: NewLoginViewModel,
) {

    /**
     * Returns DataStoreHelper.getMpChanged for the app; nothing else is read.
     */
    suspend fun run() = DataStoreHelper.getMpChanged(model.app)
}

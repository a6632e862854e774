package com.evvitia.roboform.main.ui

/**
 * Saves the web recovery state synchronously.
 */
internal suspend fun MainActivity.saveRecoveryStateOnSave() {
    // Does nothing when webRecoveryHandler is null.
    webRecoveryHandler?.saveStateSynchronous()
}

package com.evvitia.roboform.main.ui

private suspend fun MainActivity.releaseWebRecovery() {
    // Saves synchronously; does nothing when webRecoveryHandler is null.
    webRecoveryHandler?.saveStateSynchronous()
}

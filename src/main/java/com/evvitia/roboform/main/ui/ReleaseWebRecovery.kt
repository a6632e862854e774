/*
 * Saves the web recovery handler's state synchronously, and does nothing when there is no handler.
 */
package com.evvitia.roboform.main.ui

internal suspend fun MainActivity.releaseWebRecovery() {
    webRecoveryHandler?.saveStateSynchronous()
}

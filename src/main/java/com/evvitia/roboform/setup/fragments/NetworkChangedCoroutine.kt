/*
 * Switches to the main dispatcher and suspends until the network change notification has been
 * sent.
 */
package com.evvitia.roboform.setup.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun NewLoginFragment.networkChangedCoroutine(isConnected: Boolean) {
    withContext(Dispatchers.Main) {
        networkChangedNotifyCoroutine(isConnected)
    }
}

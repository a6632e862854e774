package com.evvitia.roboform.main.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.BiometricAvailability
import unnamed.BroadcastManagers
import unnamed.Logger2

internal suspend fun MainActivity.closeRoboformAndBlockNow() {
    // Sets the blocked flag before the finish broadcast goes out; the broadcast itself is sent on
    // Main.
    BiometricAvailability.getSecureManager().setBlocked(true)
    withContext(Dispatchers.Main) {
        Logger2.sendBroadcast(
            "com.evvitia.roboform.action_finish",
            BroadcastManagers.get(this@closeRoboformAndBlockNow)
        )
    }
}

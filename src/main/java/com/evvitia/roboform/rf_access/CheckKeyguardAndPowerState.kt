package com.evvitia.roboform.rf_access

import android.app.KeyguardManager
import android.content.Context
import android.os.PowerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles the locked or idle screen on the main thread when the keyguard is locked
 * or the device is not interactive.
 */
suspend fun RFAccessService.checkKeyguardAndPowerState() {
    val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager

    // Either condition alone triggers handling: a locked but lit screen, or an unlocked screen
    // that is off.
    if (keyguardManager.isKeyguardLocked || !powerManager.isInteractive) {
        // The handler always runs on the main thread, whatever dispatcher the caller is on.
        withContext(Dispatchers.Main) {
            handleLockedOrIdleScreen(this@checkKeyguardAndPowerState)
        }
    }
}

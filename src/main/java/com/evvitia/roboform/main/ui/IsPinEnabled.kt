/*
 * Reports whether PIN lock can be used: it must be enabled and have attempts left, and zero or
 * negative remaining attempts are logged as a broken PIN.
 */
package com.evvitia.roboform.main.ui

import com.evvitia.roboform.preferences.SecurePreferences
import unnamed.Logger6

internal suspend fun LockActivity.isPinEnabled(): Boolean {
    val isPinEnabled = SecurePreferences.isPinLock()
    val remainAttempts = SecurePreferences.getRemainPinCodeAttempts()
    val pinWasBroken = remainAttempts <= 0

    if (pinWasBroken) {
        Logger6.logException("LockActivity", Exception("LockActivity::isPinEnabled Pin Broken"))
    }

    return isPinEnabled && !pinWasBroken
}

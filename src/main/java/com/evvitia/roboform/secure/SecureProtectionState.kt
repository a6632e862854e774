package com.evvitia.roboform.secure

import unnamed.SessionManager

/**
 * How far the app's protected data is open: LOCKED until the master password (or another unlock
 * method) is accepted, FULL_OPEN once it is; password dialogs close themselves on FULL_OPEN.
 */
enum class SecureProtectionState {
    LOCKED,
    FULL_OPEN;

    /**
     * Asks for the user to unlock again: the session is locked with no automatic unlock, so the
     * lock screen shows and the activity's onSecureProtectionDone runs once the user is through it.
     */
    fun requestProtection() {
        SessionManager.getInstance().lock(false)
    }
}

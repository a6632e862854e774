package com.evvitia.roboform.secure

/**
 * How far the app's protected data is open: LOCKED until the master password (or another unlock
 * method) is accepted, FULL_OPEN once it is; password dialogs close themselves on FULL_OPEN.
 */
enum class SecureProtectionState {
    LOCKED,
    FULL_OPEN
}

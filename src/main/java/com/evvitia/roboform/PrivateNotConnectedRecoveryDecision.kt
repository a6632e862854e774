package com.evvitia.roboform

/** What the start does with an account that is stored as not connected (NativeAccountRecovery decides). */
enum class PrivateNotConnectedRecoveryDecision {
    KEEP_NOT_CONNECTED,
    RECOVER_CONNECTED
}

package com.evvitia.roboform.sync

/** SyncDelegate.SyncState as InitialSyncRecoveryCoordinator reads it, in the same order. */
enum class InitialSyncRecoveryState {
    NOT_READY,
    INITIAL,
    ANALYZING,
    CONFIRM,
    CONFIRMED,
    SYNC,
    ERROR,
    AUTO
}

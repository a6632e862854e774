package com.evvitia.roboform.sync

/** The last sync events InitialSyncRecoveryCoordinator decides on; other events count as none. */
enum class InitialSyncRecoveryEvent {
    SYNC_DONE,
    STOPPED_BY_USER
}

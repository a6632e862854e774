package com.evvitia.roboform.sync.callbacks

/**
 * What the sync screen's fragment reports to its owner (SyncRouter): that a sync is running and
 * each state it passes through.
 */
interface SyncCallbacks {
    fun setSyncRunning(running: Boolean)

    fun onSyncStateChanged(state: String?)
}

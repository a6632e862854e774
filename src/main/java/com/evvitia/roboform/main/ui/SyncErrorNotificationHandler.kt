package com.evvitia.roboform.main.ui

import com.evvitia.roboform.sync.RFlibSync

internal suspend fun MainActivity.syncErrorHandler() {
    // The running sync is stopped and awaited before a new one starts.
    RFlibSync.syncStopSuspending(false)
    startSync()
}

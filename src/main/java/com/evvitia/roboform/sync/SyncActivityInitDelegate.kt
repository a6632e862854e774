/*
 * Makes the shared SyncDelegate if none exists, checking again under a class lock, then starts a
 * sync on it with a null argument.
 */
package com.evvitia.roboform.sync

internal suspend fun initSyncDelegate() {
    // Lazily creates the shared SyncDelegate instance
    if (SyncDelegate.mInstance == null) {
        synchronized(SyncDelegate::class.java) {
            if (SyncDelegate.mInstance == null) {
                SyncDelegate.mInstance = SyncDelegate()
            }
        }
    }
    val delegate = SyncDelegate.mInstance!!
    delegate.runSync(null)
}

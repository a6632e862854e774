/*
 * Clears the lock state and launches the sync activity, choosing an initial or a regular sync from
 * intent extras.
 */
package com.evvitia.roboform.main.ui

import android.content.Intent
import unnamed.AppLog
import unnamed.SyncIntents

fun LockActivity.sync() {
    setLockState(false)

    val initialSync = intent.getBooleanExtra(
        "LockActivity.bundle.INITIAL_SYNC", false
    )
    val finishAfterSync = intent.getBooleanExtra(
        "LockActivity.bundle.FINISH_AFTER_SYNC", false
    )

    AppLog.info(
        "LockActivity", "sync initialSync=$initialSync finishAfterSync=$finishAfterSync"
    )

    if (initialSync) {
        val intent = SyncIntents.create(this)
        intent.putExtra("SyncDebug: SyncActivity.bundle.INITIAL_SYNC", true)
        intent.putExtra("SyncDebug: SyncActivity.bundle.IS_NEW_ACCOUNT", false)
        // REORDER_TO_FRONT brings an existing instance of the target activity forward instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        AppLog.info("LockActivity", "sync start initial SyncActivity")

        startActivity(intent)

        // On the initial path the lock activity stays open unless the caller asked for it to
        // finish, while the regular path always finishes.
        if (finishAfterSync) {
            finish()
        }
    } else {
        AppLog.info(
            "LockActivity", "sync start regular SyncActivity"
        )

        startActivity(SyncIntents.create(this))
        finish()
    }
}

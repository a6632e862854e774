/*
 * Brackets RFlib.IsSnapshotEmpty() with start and end log markers and returns its Boolean result.
 */
package com.evvitia.roboform

import unnamed.AppLog

class SnapshotEmptyCheck {
    suspend operator fun invoke(): Boolean {
        AppLog.logNativeMethodStart("isSnapshotEmpty")
        val isEmpty = RFlib.IsSnapshotEmpty()
        AppLog.logNativeMethodEnd("isSnapshotEmpty")
        return isEmpty
    }
}

/*
 * Asks RFlib whether the snapshot is empty, wrapped in an RfLogger trace section.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.util.logs.RfLogger

fun isSnapshotEmpty(): Boolean {
    RfLogger.beginSection("isSnapshotEmpty")
    val result = RFlib.IsSnapshotEmpty()
    RfLogger.endSection("isSnapshotEmpty")
    return result
}

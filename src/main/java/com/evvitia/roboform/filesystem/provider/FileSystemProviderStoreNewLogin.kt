/*
 * Handles a newly stored login: marks the item used, reloads the login-related lists including
 * TOTP and password audit, then syncs changes.
 */
package com.evvitia.roboform.filesystem.provider

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.sync.RFlibSync

internal suspend fun FileSystemProvider.notifyNewLogin(
    item: FileItem,
    info: SibErrorInfo
) {
    RFlib.NotifyUsed(
        item.path, false, true, "Save new Item", info
    )
    dataSet.reloadDataList(
        listOf(
            ReloadData.ALL,
            ReloadData.PINNED,
            ReloadData.RECENTLY_USED,
            ReloadData.POPULAR,
            ReloadData.TOTP,
            ReloadData.PASSWORD_AUDIT
        )
    )
    // Sync gets a fresh error object, so its failures never reach the caller's info.
    RFlibSync.syncChanges(SibErrorInfo())
}

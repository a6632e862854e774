package com.evvitia.roboform.filesystem.provider

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.sync.RFlibSync

internal suspend fun putIdentityToDataSet(nativePath: String, provider: FileSystemProvider) {
    val errorInfo = SibErrorInfo()
    // The NotifyUsed result is ignored; the lists reload either way.
    RFlib.NotifyUsed(nativePath, false, true, "Save new Item", errorInfo)
    provider.dataSet.reloadDataList(
        listOf(
            ReloadData.IDENTITY,
            ReloadData.ALL,
            ReloadData.RECENTLY_USED,
            ReloadData.POPULAR,
            // The start page's item types: its Identities tab shows once one is stored (a storage event on a device).
            ReloadData.ITEM_TYPES
        )
    )
    // Sync is requested only after the local lists reload.
    RFlibSync.requestSync(errorInfo)
}

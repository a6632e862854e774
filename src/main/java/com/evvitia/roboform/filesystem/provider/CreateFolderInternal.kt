/*
 * Creates a folder through RFlib and reloads the all list; a -1 result throws the SibErrorInfo.
 */
package com.evvitia.roboform.filesystem.provider

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.sync.RFlibSync

internal suspend fun FileSystemProvider.createFolderInternal(name: String) {
    val errorInfo = SibErrorInfo()
    if (RFlib.CreateFolder(name, errorInfo) == -1) {
        throw errorInfo
    } else {
        dataSet.reloadDataList(listOf(ReloadData.ALL))
        // Its result is not checked, so a sync failure does not stop the preference flag from
        // being set.
        RFlibSync.checkResult(errorInfo)
        Preferences.instance.isFolderCreated = true
    }
}

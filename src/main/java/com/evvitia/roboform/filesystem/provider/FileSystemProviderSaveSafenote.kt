/*
 * Saves a safenote through RFlib and refreshes the provider's copy of the item. It then uses child
 * coroutines of one scope to announce a new note, mark the note used, reload lists and sync
 * changes.
 */
package com.evvitia.roboform.filesystem.provider

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.rffs.SafeNoteData
import com.evvitia.roboform.sync.RFlibSync
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun FileSystemProvider.saveSafenote(
    isNewItem: Boolean,
    fileItem: SafeNoteData,
    autoFillItem: Boolean,
    justSaved: String,
    path: String
) {
    // coroutineScope returns only after every launched child finishes, and a thrown save error
    // also cancels a new-note notification that is still running.
    coroutineScope {
        if (isNewItem) {
            launch {
                notifyNewSafenote(autoFillItem, fileItem)
            }
        }
        val error = SibErrorInfo()
        // A null filePath skips the save, yet the item is still updated and the follow-up work
        // still runs.
        if (fileItem.filePath != null && !RFlib.safeNoteSave(
                fileItem.filePath,
                justSaved,
                path,
                fileItem.protectedCard,
                error
            )
        ) {
            throw error
        }
        updateFileItem(fileItem.toFileItem())
        launch {
            RFlib.NotifyUsed(
                fileItem.path,
                true,
                true,
                "Save new Item",
                error
            )
            dataSet.reloadDataList(
                listOf(
                    ReloadData.ALL,
                    ReloadData.RECENTLY_USED,
                    ReloadData.POPULAR
                )
            )
            RFlibSync.syncChanges(error)
        }
    }
}

/*
 * Pins or unpins a safenote's file item according to the flag, then reloads only the pinned list.
 */
package com.evvitia.roboform.filesystem.provider

import com.evvitia.roboform.rffs.SafeNoteData

suspend fun saveSafenoteItem(pinned: Boolean, provider: FileSystemProvider, data: SafeNoteData) {
    val fileItem = data.fileItem
    if (pinned) {
        provider.addPinnedAsync(fileItem)
    } else {
        provider.removePinnedAsync(fileItem)
    }
    provider.dataSet.reloadData(ReloadData.PINNED)
}

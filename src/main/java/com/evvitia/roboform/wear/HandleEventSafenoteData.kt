/*
 * Creates a safenote from multiline text sent by the watch and saves it. It then reloads the data
 * list, posts usage and notifies listeners, and finally sends the note's path and text back to the
 * watch as JSON.
 */
package com.evvitia.roboform.wear

import com.evvitia.lib_util.util.logs.RfLogger

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.SafenoteData
import com.evvitia.lib_util.wearcommon.RequestData
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.rffs.SafeNoteData
import unnamed.SafeNoteFactory
import com.google.gson.Gson

internal suspend fun DataLayerListenerService.handleEventSafenoteData(
    request: RequestData,
    data: String
) {
    val appContext = App.appContext
    val errorInfo = SibErrorInfo()
    // The note name is taken from the text itself, with every leading and trailing character at or
    // below space trimmed.
    val name = RFlib.GetFileNameFromMultilineText(data, errorInfo).trim { it <= ' ' }
    val safeNoteData = SafeNoteFactory.create(appContext, "", name)
    safeNoteData.value = data
    val fileItem = safeNoteData.fileItem

    // A failed save is logged and ends the handling: no usage is posted and no reply is sent.
    try {
        fileSystemProvider.saveSafenote(
            safeNoteData,
            data,
            "",
            updatePin = false,
            pinned = false
        )
    } catch (e: Throwable) {
        RfLogger.logErrorDetail("wearTag DataLayerService", e)
        return
    }

    // This runs only after a successful save, so the new note is in the reloaded list before usage
    // is posted and listeners are notified.
    fileSystemProvider.dataSet.reloadDataList(listOf(com.evvitia.roboform.filesystem.provider.ReloadData.ALL))
    fileSystemProvider.postUpdateUsageAsync(
        fileItem.path,
        inSyncBank = true,
        isGlobal = true,
        email = "Menu item 'Show'"
    )

    fileSystemProvider.notifyDataSetChanged(false)
    val gson = Gson()
    // The reply pairs the saved note's path with the original text.
    val wearSafenoteData = SafenoteData(safeNoteData.path, data)
    val translated = gson.toJson(wearSafenoteData).toString()
    sendData(request, "/safenote_data", translated)
}

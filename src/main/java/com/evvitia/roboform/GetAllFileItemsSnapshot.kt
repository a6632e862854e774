/*
 * Builds a snapshot of file item paths from JSON returned by the native layer and separates out
 * the entries flagged folderForSave.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import unnamed.FileItemsSnapshot
import com.google.gson.JsonParser

internal fun CoroutineScope.getAllFileItemsSnapshot(error: SibErrorInfo): FileItemsSnapshot? {
    // Only the native fetch runs under RFlib.dataListNativeLock; the parsing below runs outside
    // it.
    val serializedItemsJson = synchronized(RFlib.dataListNativeLock) {
        RFlib.GetAllFileItemsPath(error)
    }
    // Throws CancellationException if the scope was cancelled during the native call.
    ensureActive()
    // Empty output or any error type other than NONE yields null instead of a partial snapshot.
    if (serializedItemsJson.isEmpty() ||
        error.getRoboFormErrorType() != SibErrorInfo.RoboFormErrorType.NONE ||
        error.getSibErrorType() != SibErrorInfo.SibErrorType.NONE)
        return null

    val allItems = mutableListOf<String>()
    val filesWithMountedItems = mutableListOf<String>()
    val jsonValue = JsonParser.parseString(serializedItemsJson).getAsJsonObject()
    val jsonArray = jsonValue.getAsJsonArray("all")
    jsonArray.forEach { jsonV ->
        val jsonObject = jsonV.getAsJsonObject()
        // Entries without item are skipped; for example, item a with folderForSave true goes into
        // both lists, while item b with false goes only into allItems.
        if (jsonObject.has("item")) {
            val filePath = jsonObject.get("item").getAsString()
            allItems.add(filePath)
            if (jsonObject.get("folderForSave").getAsBoolean()) {
                filesWithMountedItems.add(filePath)
            }
        }
    }
    return FileItemsSnapshot(allItems, filesWithMountedItems)
}

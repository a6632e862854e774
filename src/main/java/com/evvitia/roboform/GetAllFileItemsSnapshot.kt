package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import unnamed.FileItemsSnapshot
import unnamed.dma

internal fun CoroutineScope.getAllFileItemsSnapshot(error: SibErrorInfo): FileItemsSnapshot? {
    // Native data-list reads are serialized on RFlib.dataListNativeLock.
    val serializedItemsJson = synchronized(RFlib.dataListNativeLock) {
        RFlib.GetAllFileItemsPath(error)
    }
    // Cancellation is checked after the native call and before parsing.
    ensureActive()
    // Empty output or any reported error yields null, never a partial snapshot.
    if (serializedItemsJson.isEmpty() ||
        error.getRoboFormErrorType() != SibErrorInfo.RoboFormErrorType.NONE ||
        error.getSibErrorType() != SibErrorInfo.SibErrorType.NONE)
        return null

    val allItems = mutableListOf<String>()
    val filesWithMountedItems = mutableListOf<String>()
    val jsonValue = dma.b(serializedItemsJson).l()
    val jsonArray = jsonValue.t("all")
    jsonArray.b.forEach { jsonV ->
        val jsonObject = jsonV.l()
        // Entries without "item" are skipped; flagged ones also count as mounted.
        if (jsonObject.b.containsKey("item")) {
            val filePath = jsonObject.s("item").n()
            allItems.add(filePath)
            if (jsonObject.s("folderForSave").c()) {
                filesWithMountedItems.add(filePath)
            }
        }
    }
    return FileItemsSnapshot(allItems, filesWithMountedItems)
}

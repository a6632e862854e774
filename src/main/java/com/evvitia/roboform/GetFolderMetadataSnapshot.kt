/*
 * Builds a FolderMetadataSnapshot from the folders JSON returned by the native GetFolders call:
 * folder paths to ignore, received shared-group folders whose passwords are shown and editable,
 * and whether any folders exist. The native call runs under dataListNativeLock, and cancellation
 * is checked before any parsing. An empty string, a non-ok errorInfo, a missing or non-boolean
 * disableNonGroupData, a missing folders array, any invalid folder entry, or a runtime exception
 * while parsing each give null rather than a partial snapshot.
 */
package com.evvitia.roboform

import com.google.gson.JsonParser
import com.evvitia.lib_util.SibErrorInfo
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import unnamed.FolderMetadataSnapshot

@JvmOverloads
@Throws(CancellationException::class)
suspend fun RFlib.getFolderMetadataSnapshot(errorInfo: SibErrorInfo? = SibErrorInfo()): FolderMetadataSnapshot? = coroutineScope {
    val jsonString = synchronized(dataListNativeLock) {
        GetFolders(errorInfo)
    }
    // Throws if the coroutine was cancelled while the locked native call ran, so a cancelled
    // caller does no parsing.
    ensureActive()
    jsonString
        .takeIf { it.isNotEmpty() && errorInfo!!.isOk() }
        ?.let { json ->
            // any malformed or unexpected JSON yields no snapshot
            try {
                val rootJson = JsonParser.parseString(json).asJsonObject
                rootJson
                    .getAsJsonPrimitive("disableNonGroupData")
                    ?.takeIf { it.isBoolean }
                    ?.let { disableNonGroupData ->
                        rootJson
                            .getAsJsonArray("folders")
                            ?.let { foldersJson ->
                                val ignoredFolders = mutableListOf<String>()
                                val readOnlySharedFolders = mutableListOf<String>()
                                for (folderItem in foldersJson) {
                                    val folderJson = folderItem.asJsonObject
                                    val pathJson = folderJson.getAsJsonPrimitive("path")
                                    val receivedJson = folderJson.getAsJsonPrimitive("received")
                                    val grantedJson = folderJson.getAsJsonPrimitive("granted")
                                    val showPasswordsJson = folderJson.getAsJsonPrimitive("showPasswords")
                                    val readOnlyJson = folderJson.getAsJsonPrimitive("readOnly")
                                    val sharedGroupJson = folderJson.getAsJsonPrimitive("sharedGroup")
                                    // every folder needs a non-empty path and all boolean flags
                                    if (pathJson == null || !pathJson.isString
                                        || pathJson.asString.isEmpty()
                                        || receivedJson == null || !receivedJson.isBoolean
                                        || grantedJson == null || !grantedJson.isBoolean
                                        || showPasswordsJson == null || !showPasswordsJson.isBoolean
                                        || readOnlyJson == null || !readOnlyJson.isBoolean
                                        || sharedGroupJson == null || !sharedGroupJson.isBoolean
                                    ) {
                                        // One bad entry discards the whole snapshot, not just that
                                        // folder.
                                        return@coroutineScope null
                                    }
                                    // A folder stays out of ignoredFolders when it is received or
                                    // granted and is not a shown-and-editable passwords folder;
                                    // failing that, it also stays out when disableNonGroupData is
                                    // set and it is not a shared-group folder; every other folder
                                    // is ignored. Example: received=true, showPasswords=true,
                                    // readOnly=false and disableNonGroupData=false reach the else
                                    // branch, so the path is ignored.
                                    val isRegularOrReceivedFolder = receivedJson.asBoolean || grantedJson.asBoolean
                                    val isForbiddenSharedPasswordsFolder = showPasswordsJson.asBoolean && !readOnlyJson.asBoolean
                                    if (isRegularOrReceivedFolder && !isForbiddenSharedPasswordsFolder) {
                                        // not listed
                                    } else if (disableNonGroupData.asBoolean && !sharedGroupJson.asBoolean) {
                                        // not listed
                                    } else {
                                        ignoredFolders += pathJson.asString
                                    }
                                    if (sharedGroupJson.asBoolean) {
                                        // received shared-group folder with visible, editable passwords
                                        if (receivedJson.asBoolean && showPasswordsJson.asBoolean && !readOnlyJson.asBoolean) {
                                            readOnlySharedFolders += pathJson.asString
                                        }
                                    }
                                }
                                // The third value is true only when the folders array has at least
                                // one entry; an empty array gives an empty snapshot rather than
                                // null.
                                FolderMetadataSnapshot(
                                    ignoredFolders,
                                    readOnlySharedFolders,
                                    foldersJson.size() != 0
                                )
                            }
                    }
            } catch (e: RuntimeException) {
                // Gson reports syntax errors from JsonParser, and asJsonObject on a non-object
                // item, as RuntimeExceptions, so those cases end here as null.
                null
            }
        }
}

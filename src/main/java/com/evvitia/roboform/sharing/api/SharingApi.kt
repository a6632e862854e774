/*
 * Exposes four folder-sharing operations as suspend functions that run on the IO dispatcher and
 * delegate to the native RFlib layer. Each public function calls a private block, and every block
 * goes through nativeCall. nativeCall hands a fresh SibErrorInfo to the native call and turns a
 * false result into a thrown exception, so callers see failures as exceptions rather than return
 * codes.
 */
package com.evvitia.roboform.sharing.api

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.sharing.data.SharedAccountRecipientInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SharingApi {
    /**
     * Resolves to true when the revoke succeeds; a failure surfaces as the exception thrown by
     * nativeCall.
     */
    suspend fun revokeSharedFolder(recipientInfo: SharedAccountRecipientInfo) = withContext(Dispatchers.IO) {
        val code = revokeSharedFolderBlock(recipientInfo)
        code
    }

    suspend fun updateSharedFolderInfo(oldSharedAccountInfo: SharedAccountRecipientInfo, sharedAccountInfo: SharedAccountRecipientInfo) = withContext(Dispatchers.IO) {
        val code = updateSharedFolderInfoBlock(oldSharedAccountInfo, sharedAccountInfo)
        code
    }

    suspend fun shareExistingFolder(folderName: String) = withContext(Dispatchers.IO) {
        val code = shareExistingFolderBlock(folderName)
        null
    }

    suspend fun rejectSharedFolder(folderName: String) = withContext(Dispatchers.IO) {
        val code = rejectSharedFolderBlock(folderName)
        null
    }

    /**
     * Runs one native sharing call; a failed call throws the error it reported.
     */
    private fun nativeCall(call: (SibErrorInfo) -> Boolean): Boolean {
        val errorInfo = SibErrorInfo()
        if (!call(errorInfo)) {
            throw errorInfo.toRuntimeException()
        }
        return true
    }

    /**
     * The folder path is built by prefixing the name with a slash, so a recipient name of Team
     * becomes /Team.
     */
    private fun revokeSharedFolderBlock(recipientInfo: SharedAccountRecipientInfo) =
        nativeCall { RFlib.RevokeSharedFolder("/" + recipientInfo.name, recipientInfo.recipientEmail, it) }

    private fun updateSharedFolderInfoBlock(oldInfo: SharedAccountRecipientInfo, newInfo: SharedAccountRecipientInfo) =
        nativeCall { RFlib.UpdateSharedFolderInfo("/" + newInfo.name, oldInfo, newInfo, it) }

    private fun shareExistingFolderBlock(folderName: String) = nativeCall { RFlib.shareExistingFolder(folderName, it) }

    private fun rejectSharedFolderBlock(folderName: String) = nativeCall { RFlib.RejectSharedFolder(folderName, it) }
}

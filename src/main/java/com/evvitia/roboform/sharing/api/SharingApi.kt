package com.evvitia.roboform.sharing.api

import com.evvitia.roboform.sharing.data.SharedAccountRecipientInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SharingApi {
    /**
     * Each call runs its blocking block on Dispatchers.IO, so callers may suspend from any thread.
     * Revoke and update return the block's result code unchanged.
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

}

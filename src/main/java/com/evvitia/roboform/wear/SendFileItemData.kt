/*
 * Answers a watch request for one stored item. The file at the given path is loaded, its file type
 * decides how its contents are read, and the result goes back as JSON under a data path for that
 * type: identities and contacts to /identity_data, passcards, bookmarks and blocking passcards to
 * /passcard_data, and safenotes to /safenote_data. A file item that fails to load, a type with no
 * branch, or a safenote that loads as another subtype gets a handshake reply instead of data. A
 * read identity or contact is also handed to identityTabController.
 */
package com.evvitia.roboform.wear

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.data.IdentityData
import com.evvitia.lib_util.data.LoginDataItem
import com.evvitia.lib_util.data.SafenoteData
import com.evvitia.lib_util.data.GroupData
import com.evvitia.lib_util.wearcommon.RequestData
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.rffs.SafeNoteData
import unnamed.FileUtils2
import com.google.gson.Gson

suspend fun DataLayerListenerService.sendFileItemData(requestData: RequestData, filePath: String) {
    // One errorInfo collects errors from every load and decode step below; this function never
    // reads it.
    val errorInfo = SibErrorInfo()
    val fileItem = FileItemFactory.createFromPathAsync(filePath, errorInfo)
    // With no file item nothing is read, and the requester gets only a handshake reply.
    if (fileItem == null) {
        DataLayerListenerService.sendDataHandshakeResponse(this, requestData)
        return
    }
    when (FileUtils2.getFileType(filePath)) {
        FileType.IDENTITY, FileType.CONTACT ->
        {
            val identityGroups = ArrayList<GroupData>()
            // If getIdentity returns false, this identity, which has no path, is the one
            // serialized and sent.
            var identity = IdentityData(identityGroups)
            if (RFlib.getIdentity(identityGroups, filePath, errorInfo)) {
                identity = IdentityData(identityGroups).apply {
                    this.path = filePath
                }
                // Only an identity becomes the priority identity path; a contact reaches
                // setIdentity but leaves that preference unchanged.
                if (FileUtils2.getFileType(filePath) == FileType.IDENTITY) {
                    Preferences.instance.priorityIdentityPath = fileItem.path
                }
                identityTabController.setIdentity(fileItem)
            }
            val message = Gson().toJson(identity).toString()

            DataLayerListenerService.sendData(
                this,
                requestData,
                "/identity_data",
                message
            )
        }
        FileType.PASSCARD, FileType.BOOKMARK, FileType.BLOCKINGPASSCARD ->
        {
            val passcard = LoginDataItem()
            // The return value is ignored, so the passcard is sent in whatever state the call
            // leaves it.
            RFlib.GetLoginData(filePath, passcard, errorInfo)
            val message = Gson().toJson(passcard).toString()

            DataLayerListenerService.sendData(
                this,
                requestData,
                "/passcard_data",
                message
            )
        }
        FileType.SAFENOTE ->
        {
            val safeNoteData: PasscardDataCommon = PasscardDataCommon.load(fileItem)
            safeNoteData.decodeWithErrorInfo(safeNoteData.path, "", errorInfo)
            // load returns a PasscardDataCommon. Only a SafeNoteData carries a value to
            // send, so any other subtype gets a handshake reply.
            if (safeNoteData is SafeNoteData)
            {
                // Only the path and value go out, wrapped in the shared SafenoteData type.
                val message = Gson().toJson(SafenoteData(safeNoteData.path, safeNoteData.value))

                DataLayerListenerService.sendData(
                    this,
                    requestData,
                    "/safenote_data",
                    message
                )
            } else {
                DataLayerListenerService.sendDataHandshakeResponse(this, requestData)
            }
        }
        else ->
        {
            // Any file type not listed above gets a handshake reply.
            DataLayerListenerService.sendDataHandshakeResponse(this, requestData)
        }
    }
}

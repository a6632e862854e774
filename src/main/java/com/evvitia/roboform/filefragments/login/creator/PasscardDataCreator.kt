package com.evvitia.roboform.filefragments.login.creator

import android.content.Context
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.util.PackageManagerHelper
import com.evvitia.roboform.util.filename.FileNameFromUrlCreator
import com.evvitia.roboform.util.filename.exceptions.ValidateNameException

/**
 * Builds an unsaved passcard with a user ID field and a password field for a new login.
 */
class PasscardDataCreator {

    /**
     * Shared across calls. Name, folder and type are all reset before each makeNameUnique call, so
     * no earlier state leaks through.
     */
    private val fileNameCreator = FileNameFromUrlCreator()

    /**
     * currentFolder is used both for the uniqueness check and for the new FileItem's location.
     */
    fun createPasscard(context: Context, loginData: CreateLoginData, currentFolder: String): PasscardData {
        val url = loginData.url
        val mobileApp = loginData.isMobileApp


        //Make unique name for passcard
        val passcardName = if (url.isEmpty()) {
            context.getString(R.string.create_passcard_checkbox)
        } else if (mobileApp) {
            PackageManagerHelper.getAppName(context, url)
        } else {
            RFlib.GetUrlDomain(url, false, false)
        }
        fileNameCreator.setName(passcardName)
        fileNameCreator.setFolder(currentFolder)
        fileNameCreator.setFileType(loginData.fileType)
        try {
            fileNameCreator.makeNameUnique()
        } catch (e: ValidateNameException) {
            fileNameCreator.setName("")
        }

        // With an empty URL the file name always ends up empty, whatever was chosen above.
        if (url.isEmpty()) {
            fileNameCreator.setName("")
        }

        // The cast assumes fromFileItem returns a PasscardData for FileType.PASSCARD. Anything
        // else throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        return (PasscardDataCommon.fromFileItem(
            FileItem.create(
                currentFolder,
                fileNameCreator.getName(),
                FileType.PASSCARD
            )
        ) as PasscardData).apply {
            GotoUrl = loginData.gotoUrl
            MatchUrl = loginData.gotoUrl//use go to url as passcard matcher
            setMobileApp(mobileApp)
            //fields
            val userIdField = FieldData().apply {
                Name = "User ID$"
                Id = "User ID$"
                Caption = ""
                Type = 1
                Value = loginData.login
                CurrentInstance = false
                DefaultVal = false
                Empty = false
                Hidden = false
            }
            val passFiled = FieldData().apply {
                Name = "Password$"
                Id = "Password$"
                Caption = ""
                Type = 2
                Value = loginData.password
                CurrentInstance = false
                DefaultVal = false
                Empty = false
                Hidden = false
            }

            // Appends user ID before password, after any fields Fields already holds.
            Fields.addAll(listOf(userIdField, passFiled))
        }
    }
}

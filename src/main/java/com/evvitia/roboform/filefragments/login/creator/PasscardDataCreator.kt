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
    fun createPasscard(context: Context, loginData: CreateLoginData, currentFolder: String): PasscardData =
        createFile(context, loginData, currentFolder, FileType.PASSCARD).apply {
            //fields
            val userIdField = PasscardDataCommon.FieldData().apply {
                name = "User ID$"
                id = "User ID$"
                caption = ""
                type = 1
                value = loginData.userId
                currentInstance = false
                defaultVal = false
                empty = false
                hidden = false
            }
            val passFiled = PasscardDataCommon.FieldData().apply {
                name = "Password$"
                id = "Password$"
                caption = ""
                type = 2
                value = loginData.password
                currentInstance = false
                defaultVal = false
                empty = false
                hidden = false
            }

            // Appends user ID before password, after any fields the passcard already holds.
            fields.addAll(listOf(userIdField, passFiled))
        }

    /**
     * An unsaved bookmark for the login's URL: named and placed like a passcard, with no fields.
     */
    fun createBookmark(context: Context, loginData: CreateLoginData, currentFolder: String): PasscardData =
        createFile(context, loginData, currentFolder, FileType.BOOKMARK)

    private fun createFile(context: Context, loginData: CreateLoginData, currentFolder: String,
        fileType: FileType): PasscardData {
        val url = loginData.url
        val mobileApp = loginData.passCardType == PassCardType.APP_ACCOUNT


        //Make unique name for passcard
        val passcardName = if (url.isEmpty()) {
            context.getString(R.string.create_passcard_checkbox)
        } else if (mobileApp) {
            PackageManagerHelper.getAppLabel(context, url)
        } else {
            RFlib.GetUrlDomain(url)
        }
        fileNameCreator.setName(passcardName)
        fileNameCreator.setFolder(currentFolder)
        fileNameCreator.setFileType(fileType)
        try {
            fileNameCreator.makeNameUnique()
        } catch (e: ValidateNameException) {
            fileNameCreator.setName("")
        }

        // With an empty URL the file name always ends up empty, whatever was chosen above.
        if (url.isEmpty()) {
            fileNameCreator.setName("")
        }

        // The cast assumes fromFileItem returns a PasscardData for FileType.PASSCARD and BOOKMARK. Anything
        // else throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        return (PasscardDataCommon.fromFileItem(
            FileItem.newFileItemFromPath(FileItem.buildFilePath(
                currentFolder,
                fileNameCreator.getName(),
                fileType
            ))
        ) as PasscardData).apply {
            // The launch URL of an app login is its "android://" package URL, which is what marks
            // the passcard as a mobile app's.
            gotoUrl = loginData.launchUrl
            matchUrl = loginData.launchUrl//use go to url as passcard matcher
        }
    }
}

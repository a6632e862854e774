/*
 * Builds an empty SafeNoteData for a new safenote, named with a localized default that is made
 * unique within the target folder.
 */
package com.evvitia.roboform.filefragments.safenote.creator

import android.content.Context
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.rffs.SafeNoteData
import com.evvitia.roboform.util.filename.FileNameCreator

class SafenoteDataCreator {

    fun createSafenoteData(context: Context, folder:String): SafeNoteData {
        val fileNameCreator = FileNameCreator()
        fileNameCreator.name = context.getString(R.string.create_safenote_checkbox)
        fileNameCreator.fileType = FileType.SAFENOTE
        fileNameCreator.folder = folder
        // This runs before the name is read below, so the FileItem gets the adjusted name.
        fileNameCreator.makeNameUnique()
        val safeNoteData = PasscardDataCommon.createFromFile(FileItem.createInFolder(folder, fileNameCreator.name, FileType.SAFENOTE)) as SafeNoteData
        // Clears the value and the display name so the new note starts blank.
        safeNoteData.apply {
            Value = ""
            ShowingName = ""
        }
        return safeNoteData
    }
}

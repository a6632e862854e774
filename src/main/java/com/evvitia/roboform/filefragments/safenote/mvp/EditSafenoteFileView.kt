/*
 * Declares the calls a safenote edit presenter makes beyond EditFileBaseView: rendering the note,
 * name editability, shown state and folder title.
 */
package com.evvitia.roboform.filefragments.safenote.mvp

import com.evvitia.roboform.filefragments.base.EditFileBaseView
import com.evvitia.roboform.rffs.SafeNoteData

interface EditSafenoteFileView : EditFileBaseView<SafeNoteData> {
    fun showSafenote(safenote: SafeNoteData)
    fun setNameEditable(editable: Boolean)
    fun setShown(shown: Boolean)
    fun setFolderTitle(folderTitle: String)
    fun hideFolderTitle()
}

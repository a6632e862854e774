package com.evvitia.roboform.filefragments.safenote.mvp

import com.evvitia.lib_util.BaseDialog
import com.evvitia.roboform.base.MVPRestrictableView
import com.evvitia.roboform.filefragments.safenote.search.SafenoteSearchModel
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.rffs.SafeNoteData

/**
 * Calls that render one safenote, its file dialogs, progress, errors and in-note search
 * (SafenoteFileFragment).
 */
interface SafenoteFileView : MVPRestrictableView {

    fun showData(data: SafeNoteData)

    fun showCardData(data: PasscardDataCommon)

    fun showError(message: String?)

    fun showMessageRes(resId: Int)

    fun showFileInfo(fileItem: FileItem)

    /** The item's properties: a shortcut to it. */
    fun showProperties(fileItem: FileItem)

    /** Asks for the folder to move the item to. */
    fun showLoading(fileItem: FileItem)

    fun showFileRenamed(oldPath: String, newPath: String)

    fun showSharing(fileItem: FileItem, isEnterpriseSharingGroup: Boolean)

    fun showFileItem(fileItem: FileItem)

    fun showConfirmDeleteFileDialog(fileItem: FileItem)

    fun showPasswordDialog()

    fun setPinned(pinned: Boolean)

    fun showDialog(dialog: BaseDialog): Boolean

    fun close()

    /**
     * model carries the query, the found positions and the selected match to render.
     */
    fun showSearchResults(model: SafenoteSearchModel)
}

package com.evvitia.roboform.filefragments.safenote.mvp

import com.evvitia.lib_util.BaseDialog
import com.evvitia.roboform.base.MVPRestrictableView
import com.evvitia.roboform.filefragments.safenote.search.SafenoteSearchModel
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.rffs.SafeNoteData

/**
 * Calls that render one safenote, its file dialogs, progress, errors and in-note search.
 */
interface SafenoteFileView : MVPRestrictableView {

    fun showSafenote(safenote: SafeNoteData)

    fun showPasscardCommon(passcard: PasscardDataCommon)

    fun showMessage(message: String)

    fun showTitledMessage(title: String?, message: String?)

    fun showFileInfo(file: FileItem)

    fun showFileDetails(file: FileItem)

    fun showFileOptions(file: FileItem)

    fun showFileActions(file: FileItem)

    fun showFileMenu(file: FileItem)

    fun showFileFlagStatus(file: FileItem, status: Boolean)

    fun setProgressVisible(visible: Boolean)

    fun isDialogShown(dialog: BaseDialog): Boolean

    fun hideContent()

    fun close()

    /**
     * currentSearch carries the query, the found positions and the selected match to render.
     */
    fun showSearch(currentSearch: SafenoteSearchModel)

    fun showErrorCode(errorCode: Int)
}

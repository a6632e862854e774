/*
 * Declares the display calls for a login file screen, extending MVPRestrictableView: rendering
 * passcard data, toggling editability and progress, reporting errors and messages, and opening
 * per-file dialogs for info, details, options, actions, menus, renaming and relabeling.
 */
package com.evvitia.roboform.filefragments.login.mvp

import com.evvitia.lib_util.BaseDialog
import com.evvitia.roboform.base.MVPRestrictableView
import com.evvitia.roboform.filefragments.login.fielditem.LoginFieldItem
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon

interface LoginFileView : MVPRestrictableView {
    fun showPasscard(passcard: PasscardData)
    fun showPasscardCommon(passcard: PasscardDataCommon)
    fun setEditable(editable: Boolean)
    fun setProgressVisible(visible: Boolean)
    fun showErrorCode(errorCode: Int)
    fun showMessage(message: String)
    /**
     * Both the title and the message may be null.
     */
    fun showTitledMessage(title: String?, message: String?)
    fun showFileInfo(file: FileItem)
    fun showFileDetails(file: FileItem)
    fun showFileOptions(file: FileItem)
    fun showFileFlagStatus(file: FileItem, status: Boolean)
    fun showFileActions(file: FileItem)
    fun showFileMenu(file: FileItem)
    fun showFieldItems(fields: List<LoginFieldItem>)
    fun showFileNewName(fileItem: FileItem, name: String?)
    fun showFileNewLabel(fileItem: FileItem, name: String?)
    /**
     * Returns whether the given dialog is currently showing.
     */
    fun isDialogShown(dialog: BaseDialog): Boolean
    fun hideContent()
    fun showFileError(fileItem: FileItem, message: String?)
    fun close()
}

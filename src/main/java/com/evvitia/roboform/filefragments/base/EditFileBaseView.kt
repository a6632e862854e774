/*
 * View contract for screens that edit a file of passcard data type T: it takes errors, dialogs,
 * toasts, progress text, title changes and the edited file item.
 */
package com.evvitia.roboform.filefragments.base

import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.rffs.PasscardDataCommon

interface EditFileBaseView<T : PasscardDataCommon> : IMVPBaseView {
    fun showError(error: String?)

    fun showDialog(title: String, message: String)

    fun updateFileItem(isNew: Boolean, fileItem: FileItem)

    fun showToast(message: String)

    fun finishEditing()

    fun setTitle(title: String)

    fun showProgressMessage(message: String?)

    fun showKeyboard()

    fun refresh()
}

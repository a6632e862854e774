package com.evvitia.roboform.dialog

import com.evvitia.roboform.util.hideKeyboard
import unnamed.Callback4

/**
 * A dialog's reaction to a negative press reported by dialog tag. Kind 1: the rename dialog's own
 * cancel hides the keyboard its name field opened.
 */
class DialogActions(private val dialog: FileRenameDialog, private val kind: Int) : Callback4 {
    override fun invoke(value: Any?): Any {
        if (kind == 1 && value == dialog.getDialogName()) {
            hideKeyboard(dialog.renameBinding.nameEdit)
        }
        return Unit
    }
}

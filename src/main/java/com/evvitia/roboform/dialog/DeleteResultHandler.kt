package com.evvitia.roboform.dialog

import androidx.lifecycle.Observer

/**
 * The delete dialog's positive-press result (DialogResultHandler's delete branch): only the
 * delete dialog's own tag starts a deletion; deleteFile ignores it while one is running.
 */
class DeleteResultHandler(private val dialog: DeleteFileDialog) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (value == dialog.getDialogName()) dialog.deleteFile()
    }
}

/*
 * Invokes onSave directly, or passes it to the download autoload-block dialog when showPrompt is
 * set.
 */
package com.evvitia.roboform.main.ui

import unnamed.ReplaceFileDialogAction

class SaveBlobToFileAction(private val showPrompt: Boolean, private val activity: MainActivity, private val fileName: String, private val onSave: ReplaceFileDialogAction) {
    fun run() {
        if (showPrompt) {
            MainActivity.showDownloadAutoloadBlockDialog(activity, fileName, onSave)
        } else {
            onSave.invoke()
        }
    }
}

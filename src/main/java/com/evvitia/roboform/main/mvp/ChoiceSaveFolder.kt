/*
 * Folder picker view contract: the presenter pushes folders, progress and errors, then relays a
 * confirmed save or move.
 */
package com.evvitia.roboform.main.mvp

import com.evvitia.roboform.filesystem.fileitem.FileItem

interface ChoiceSaveFolder {

    fun showFolders(folders: List<FileItem>, currentFolderPath: String) //list of folders
    fun showProgress()
    fun showError(errorMsg: String)
    fun onSaveConfirmed()
    fun moveFile(newFolder: FileItem)
}

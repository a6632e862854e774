package com.evvitia.roboform.filefragments.identity.mvp

import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.filesystem.fileitem.FileItem

interface IdentityView : IMVPBaseView {

    /**
     * initialVisibleItemPos is the first visible position kept under FIRST_VISIBLE_POSITION.
     */
    fun onFileLoaded(file: FileItem, initialVisibleItemPos: Int)

    fun showError(error: String?)

    /** Lets the user pick the folder fileItem is moved to. */
    fun onChooseSaveFolder(fileItem: FileItem)

    /** Pins a shortcut for the file at path under name. */
    fun addShortcut(path: String, name: String)

    /** True when the view is shown without a tab of its own. */
    fun setStandalone(standalone: Boolean)

    fun setProgressVisible(isVisible: Boolean)

    /** Leaves the screen, as back does. */
    fun closeScreen()
}

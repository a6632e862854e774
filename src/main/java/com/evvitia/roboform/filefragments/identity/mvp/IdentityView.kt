package com.evvitia.roboform.filefragments.identity.mvp

import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.filesystem.fileitem.FileItem

interface IdentityView : IMVPBaseView {

    /**
     * position is the first visible position kept under FIRST_VISIBLE_POSITION.
     */
    fun showItem(fileItem: FileItem, position: Int)

    fun showError(message: String?)

    fun showPathChanged(oldPath: String, newPath: String)

    fun showFileItem(fileItem: FileItem)

    fun setHasId(hasId: Boolean)
}

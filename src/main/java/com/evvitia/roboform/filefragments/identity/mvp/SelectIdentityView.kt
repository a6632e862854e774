/*
 * Callbacks SelectIdentityPresenter drives: a title from the path, the sorted list, errors, hiding
 * progress and opening non-folder items.
 */
package com.evvitia.roboform.filefragments.identity.mvp

import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.filesystem.fileitem.FileItem

interface SelectIdentityView : IMVPBaseView {

    fun openFile(fileItem: FileItem)

    fun showItems(nodes: List<FileItem>)

    fun showError(e: Throwable)

    fun hideProgress()

    fun setTitle(path: String)
}

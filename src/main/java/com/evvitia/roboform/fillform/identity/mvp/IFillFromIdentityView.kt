/*
 * Lists the calls the presenter makes on the fill-from-identity screen. They cover file items and
 * selection, loading and empty states, the password prompt, messages, fill instances, the
 * changed-field count and the filled identity name.
 */
package com.evvitia.roboform.fillform.identity.mvp

import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.fillform.identity.item.FillInstanceItem

interface IFillFromIdentityView: IMVPBaseView {


    fun showItem(fileItem: FileItem)
    fun showPasswordDialog()
    fun setLoading(isLoading: Boolean)
    fun showEmptyState()

    fun showMessage(message: String?)

    /**
     * onlyEmpty carries the fill-empty-fields-only preference, read when the fill succeeded.
     */
    fun showIdentityName(name: String, onlyEmpty: Boolean)
    /**
     * Receives the count emitted by the controller's changed-positions stream.
     */
    fun setCount(changedPositions: Int)

    fun showInstances(fillInstanceItems: List<FillInstanceItem>)

    fun showFileItems(fileItems: List<FileItem>)
}

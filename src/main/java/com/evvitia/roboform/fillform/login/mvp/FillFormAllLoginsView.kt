/*
 * Contract for the all-logins screen. Its presenter sends it the matching list, an error, the
 * empty state, an item to open or an item's info.
 */
package com.evvitia.roboform.fillform.login.mvp

import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.fillform.login.adapter.MatchingItem

interface FillFormAllLoginsView : IMVPBaseView {

    fun showMatchings(matchings: List<MatchingItem>)

    fun showError(errorMessage: String?)

    fun showEmpty()

    /**
     * submitAfterFill carries the preference value read when the item was chosen.
     */
    fun openItemPath(itemPath: String, submitAfterFill: Boolean)

    fun showItemInfo(fileItem: FileItem)

}

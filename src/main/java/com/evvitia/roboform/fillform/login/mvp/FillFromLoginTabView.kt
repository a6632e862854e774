package com.evvitia.roboform.fillform.login.mvp

import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.fillform.login.adapter.MatchingItem

/**
 * Contract for the tab's matching-logins screen, with the same calls as the all-logins view,
 * driven by FillFromLoginTabPresenter.
 */
interface FillFromLoginTabView : IMVPBaseView {

    fun showMatchings(matchings: List<MatchingItem>)

    fun showError(errorMessage: String?)

    fun showEmpty()

    fun openItemPath(itemPath: String, submitAfterFill: Boolean)

    fun showItemInfo(fileItem: FileItem)

}

/*
 * Lists the calls the navigator presenter makes on its screen: the list with its position and
 * path, the sort and view types, progress, errors and activity launches.
 */
package com.evvitia.roboform.main.mvp

import android.content.Intent
import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.filenavigator.NavigatorPageSortType
import com.evvitia.roboform.filenavigator.NavigatorPageViewType
import com.evvitia.roboform.main.adapter.item.FileNavigatorItem

interface NavigatorTabView : IMVPBaseView {
    fun refreshList()
    fun showSortType(sortType: NavigatorPageSortType)
    fun showViewType(viewType: NavigatorPageViewType)
    fun showError(throwable: Throwable)
    /**
     * The list begins with a FEATURE entry; sortTypePosition receives the saved scroll position.
     */
    fun showItems(list: List<FileNavigatorItem>, sortTypePosition: Int, currentPath: String)
    fun showProgress()
    fun showPath(path: String)
    fun setProgressVisible(visible: Boolean)
    fun startActivity(intent: Intent?)
}

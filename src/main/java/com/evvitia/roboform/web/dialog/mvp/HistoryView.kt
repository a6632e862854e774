/*
 * Declares what the history screen does: show grouped items at a scroll position, an empty state,
 * or progress.
 */
package com.evvitia.roboform.web.dialog.mvp

import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.listview.ListableItem

interface HistoryView: IMVPBaseView {

    fun showItems(historyItems: ArrayList<ListableItem>, scrollPosition: Int)

    fun showEmptyState()

    fun showProgress()
}

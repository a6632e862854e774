/*
 * Display contract the pinned-items presenter drives, covering the list, empty, no-items,
 * no-more-items and error states and activity launches.
 */
package com.evvitia.roboform.main.mvp

import android.content.Intent
import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.filesystem.fileitem.FileItem

interface PinnedView : IMVPBaseView {
    fun showError(error: Throwable?)
    fun showItems(items: List<FileItem>?)
    fun showEmptyState()
    fun showNoPinnedItems()
    fun showNoMoreItems()
    fun startActivity(i: Intent)
}

/*
 * Contract for the view that shows sync progress, state, dialogs, errors, messages, refresh status
 * and titles.
 */
package com.evvitia.roboform.sync

import android.os.Bundle

interface ISyncRouterView {

    fun setProgressVisible(resId: Int, visible: Boolean)
    fun showState(data: Bundle)
    fun showDialog(data: Bundle)
    fun hideProgress()
    fun showError(data: Bundle)
    fun showStatus(data: Bundle)
    fun showMessage(title: String, message: String, type: Int)
    fun setRefreshing(isRefreshing: Boolean)
    fun setTitle(title: Int)
    fun getSyncTitle(): String?
}

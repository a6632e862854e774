/*
 * Lists what the start page host presenter asks its screen to do: launch activities, show the
 * empty view, messages, dialogs and create actions, and show or hide the speed dial.
 */
package com.evvitia.roboform.main.mvp

import android.content.Intent
import com.evvitia.roboform.util.BaseDialog
import com.evvitia.roboform.base.MVPRestrictableView

interface StartPageHostView : MVPRestrictableView {
    fun startActivity(intent: Intent)
    fun showEmptyView()

    fun hideSpeedDial()
    /**
     * By default every entry is shown and none is disabled, so a caller that leaves out a flag
     * gets that entry shown and enabled.
     */
    fun showSpeedDial(showPinned: Boolean = true,
                      showLogins: Boolean = true,
                      showSafenotes: Boolean = true,
                      isCompanyAdmin: Boolean = true,
                      disableLogins: Boolean = false,
                      disableSafenotes: Boolean = false,
                      disableSharing: Boolean = false)

    fun showMessage(message: String)

    fun showCreateAction(code: Int): Boolean

    fun showDialog(dialog: BaseDialog): Boolean
}

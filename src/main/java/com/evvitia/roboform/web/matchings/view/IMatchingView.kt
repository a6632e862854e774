/*
 * View contract for showing one file item and enabling buttons with a success flag.
 */
package com.evvitia.roboform.web.matchings.view

import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.filesystem.fileitem.FileItem

interface IMatchingView : IMVPBaseView {
    fun showItem(item: FileItem)
    fun setButtonsEnabled(enabled: Boolean, success: Boolean)
}

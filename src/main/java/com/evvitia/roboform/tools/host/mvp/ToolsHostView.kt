/*
 * Commands for showing one tools screen or opening a file item; other members come from the
 * inherited view interface.
 */
package com.evvitia.roboform.tools.host.mvp

import com.evvitia.roboform.base.MVPRestrictableView
import com.evvitia.roboform.filesystem.fileitem.FileItem

interface ToolsHostView : MVPRestrictableView {
    fun showTools()
    fun showEmergencyAccess()
    fun showSecurityCenter()
    fun openFileItem(fileItem: FileItem)
    fun showSharingCenter()
    fun showPasswordGenerator()
}

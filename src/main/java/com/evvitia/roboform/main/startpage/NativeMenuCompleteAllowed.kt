/*
 * Decides whether one start-page action may run for a file item, based on whether the context-menu
 * helper shows the action's mapped menu.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.listableitems.contextmenu.FileItemContextMenuHelper

private class NativeMenuCompleteAllowed(
    private val actionName: String,
    private val fileItem: FileItem,
    private val flag: Boolean,
) {
    suspend fun run(): Boolean {
        // Actions without a menu mapping are always allowed
        val menuId = StartPageFileMenuAccessPolicy.menuIdForAction(actionName)
            ?: return true
        // A new helper is built for each check.
        return FileItemContextMenuHelper(fileItem).isVisible(menuId)
    }
}

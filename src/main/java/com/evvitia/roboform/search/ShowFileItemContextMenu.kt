/*
 * Builds a file item from a search result's path and, only when that resolves, shows its context
 * menu dialog over the given search activity.
 */
package com.evvitia.roboform.search

import android.os.Bundle
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.listableitems.contextmenu.ui.FileItemContextMenuDialog

public suspend fun showFileItemContextMenu(path: String, activity: SearchActivity) {
    val errorInfo = SibErrorInfo()
    val fileItem = FileItemFactory.createFromPathAsync(path, errorInfo)
    if (fileItem != null) {
        val fileItemContextMenuDialog = FileItemContextMenuDialog()
        val bundle = Bundle()
        bundle.putString("file_item_path_bundle", fileItem.path)
        bundle.putBoolean("from_pinned_bundle", false)
        fileItemContextMenuDialog.setArguments(bundle)
        fileItemContextMenuDialog.setStyle(1, 0)
        fileItemContextMenuDialog.show(activity.getSupportFragmentManager(), "file_item_context_menu_dialog")
        // Marks the shared menu state as opened from search, so the activity's observer acts on
        // the menu's open requests; it is set only when a dialog was shown.
        activity.searchViewModel.value.sourceTag = "SearchActivity"
    }
}

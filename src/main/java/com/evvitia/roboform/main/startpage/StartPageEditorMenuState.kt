/*
 * Builds the start page editor menu state for a file item and its editor UI state.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.jscore.models.UIStateInfoStartPageFileEditor
import com.evvitia.roboform.listableitems.contextmenu.FileItemContextMenuHelper

internal suspend fun NewStartPageFragment.startPageEditorMenuState(
    item: FileItem,
    editorState: UIStateInfoStartPageFileEditor
): Any? {
    val fileMenuAccessChecker = FileItemContextMenuHelper(item)
    // The helper's isVisible is passed as the visibility check the policy applies to entries.
    return StartPageFileMenuAccessPolicy.buildEditorMenuState(item, editorState, fileMenuAccessChecker::isVisible)
}

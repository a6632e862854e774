/*
 * Resolves the editor's path to a file item, computes the editor menu state off the main thread,
 * then stores it and rebuilds the options menu.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.jscore.models.UIStateInfoStartPageFileEditor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NewStartPageFragment.refreshStartPageEditorMenuAccess(
    editor: UIStateInfoStartPageFileEditor
) {
    val sibErrorInfo = SibErrorInfo()
    val item = FileItemFactory.createFromPathAsync(editor.path, sibErrorInfo)
    // A missing item or failed lookup leaves the current menu state unchanged.
    if (item == null || !sibErrorInfo.isSuccess()) return
    // Dispatchers.IO keeps the menu-state computation off the caller's thread.
    val ev = withContext(Dispatchers.IO) {
        editor.startPageEditorMenuState(item)
    }
    if (isStartPageActive()) {
        // Apply only if the start page still shows the same editor
        if (startPageViewModel().currentUiState().startPage?.getFileEditor() == editor) {
            editorMenuFileEditor = editor
            editorMenuState = ev
            hostActivity()?.invalidateOptionsMenu()
        }
    }
}

/*
 * Maps menu action strings to view ids, and works out which editor menu entries to enable for a
 * file. The menu state is built only when the editor shows this file's path in View mode and the
 * file is not a restricted security type. Otherwise the default state is returned. Each entry
 * comes from the caller's availability callback, and some entries also depend on the file's type
 * and the editor's group and instance names.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.jscore.models.StartPageFileEditorMode
import com.evvitia.roboform.jscore.models.UIStateInfoStartPageFileEditor
import unnamed.StartPageEditorMenuState
import unnamed.ViewIds

object StartPageFileMenuAccessPolicy {
    /**
     * Matches exact strings only; any unknown action gives null.
     */
    @JvmStatic
    fun menuIdForAction(action: String): Int? = when (action) {
        "copy-password" -> ViewIds.menu_copy_password
        "reorder-pinned" -> ViewIds.menu_reorder
        "delete" -> ViewIds.menu_file_delete
        "gofill" -> ViewIds.menu_file_go_and_fill
        "rename" -> ViewIds.menu_file_rename
        "edit" -> ViewIds.menu_file_edit
        "goto" -> ViewIds.menu_file_goto
        "move" -> ViewIds.menu_file_move
        "send" -> ViewIds.menu_file_send
        "view" -> ViewIds.menu_file_show
        "clone" -> ViewIds.menu_file_clone
        "login" -> ViewIds.menu_file_login
        "share" -> ViewIds.menu_file_share
        "copy-username" -> ViewIds.menu_copy_username
        "copy-verification-code" -> ViewIds.menu_copy_verification_code
        else -> null
    }

    suspend fun buildEditorMenuState(
        fileItem: FileItem,
        state: UIStateInfoStartPageFileEditor,
        isMenuActionAvailable: suspend (Int) -> Boolean
    ): StartPageEditorMenuState {
        // The editor state must refer to this same file and be in View mode. A different path or
        // an editing mode gives the default menu state.
        if (state.path != fileItem.path || state.mode != StartPageFileEditorMode.View) {
            return StartPageEditorMenuState()
        }
        // Passcards, bookmarks, identities and contacts count as security types. Restricted files
        // of these types get the default menu.
        val isSecurityFileType = fileItem.fileType in arrayOf(
            FileType.PASSCARD,
            FileType.BOOKMARK,
            FileType.IDENTITY,
            FileType.CONTACT
        )
        if (isSecurityFileType && fileItem.isRestricted()) {
            return StartPageEditorMenuState()
        }

        val groupName = state.groupName
        // The instance entries need an identity or contact, a non-blank group name and a non-null
        // instance name; an empty instance name still qualifies.
        val canUseInstanceMenu = fileItem.fileType.isAnyOf(FileType.IDENTITY, FileType.CONTACT) &&
            groupName != null &&
            !groupName.isBlank() &&
            state.instanceName != null
        val canRename = isMenuActionAvailable(ViewIds.menu_file_rename)
        // Edit needs both an editable file and an available rename. If rename is unavailable,
        // edit, delete-instance and change-country are all false, even for an editable file.
        val canEdit = fileItem.isEditable() && canRename
        val canSend = isMenuActionAvailable(ViewIds.menu_file_send)
        val canShare = isMenuActionAvailable(ViewIds.menu_file_share)
        val canMove = isMenuActionAvailable(ViewIds.menu_file_move)
        val canClone = isMenuActionAvailable(ViewIds.menu_file_clone)
        // The six availability checks are awaited one after another. Create-shortcut is passed as
        // true regardless of their results.
        val canDelete = isMenuActionAvailable(ViewIds.menu_file_delete)

        // The state's constructor takes send, share, edit, deleteInstance, rename, createShortcut,
        // changeCountry, move, clone, delete.
        return StartPageEditorMenuState(
            canSend,
            canShare,
            canEdit,
            canEdit && canUseInstanceMenu,
            canRename,
            true,
            canEdit && canUseInstanceMenu,
            canMove,
            canClone,
            canDelete
        )
    }
}

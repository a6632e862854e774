/*
 * Decides which entries of a file item's context menu are shown, from one snapshot of the item's
 * state taken at construction. The init block reads folder, type, edit, favorite and sharing flags
 * once, and getItemVisibility combines them per menu id with live item queries, preferences and
 * restriction checks. A missing shared-account record is not an error here: it switches to a
 * fallback set of flags. updateItemVisibility applies the result to one menu entry, and ids not
 * handled return false, so such entries end up hidden.
 */
package com.evvitia.roboform.listableitems.filelist

import android.view.ContextMenu
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.App
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.preferences.Preferences
import kotlinx.coroutines.launch
import unnamed.IntAttribute
import unnamed.ViewIds

internal class FileItemContextMenuHelper(
    private val listItem: FileListItem,
    private val menu: ContextMenu,
    private val menuInfo: ContextMenu.ContextMenuInfo?
) {
    /**
     * Flags are filled only in init and never refreshed, so a helper must be rebuilt to reflect
     * later changes to the item.
     */
    private var isFolder = false
    private var canEdit = false
    private var fileType: FileType? = null
    private var isFavorite = false
    private var canManageShare = false
    private var canSelfReject = false
    private var isDeleteBlocked = false
    private var isStopped = false

    init {
        val fileItem = listItem.fileItem
        isFolder = fileItem.isSharedFolder()
        fileType = fileItem.fileType
        canEdit = fileItem.isEditable()
        val provider = listItem.provider
        // Without a provider the item is treated as not a favorite, so only "add to favorites" can
        // show.
        isFavorite = provider != null && provider.dataSet.isFavorite(fileItem)
        try {
            // Throws SharedAccountNotFoundException when no share record exists, which sends
            // control to the catch block and leaves canManageShare at false.
            val shareInfo = fileItem.getSharedAccountInfo()
            val permissionsType = shareInfo.permissionsType
            val hasPermissions = permissionsType != 0

            canManageShare =
                permissionsType == 4 || permissionsType == 3
            // Self-rejection is offered only for items shared directly, not ones reached through a
            // shared folder.
            canSelfReject = shareInfo.canSelfReject() && !fileItem.isInSharedFolder()
            // do not block for waiting, take action on background
            App.appScope.launch {
                prepareSharedAccount(shareInfo, listItem)
            }
            // A permissions type of 0 removes edit rights even when the item itself reports it is
            // editable.
            canEdit = canEdit && hasPermissions
            isDeleteBlocked = false
        } catch (e: FileItem.SharedAccountNotFoundException) {
            canSelfReject = false
            isStopped = false
            // Without a share record, a shared item that is not a folder gets delete forced
            // visible through isDeleteBlocked, regardless of canEdit.
            isDeleteBlocked = fileType != FileType.FOLDER && fileItem.isShared()
        }
    }

    suspend fun getItemVisibility(id: Int): Boolean {
        val fileItem = listItem.fileItem

        if (id == ViewIds.menu_copy_username || id == ViewIds.menu_copy_password) {
            return fileType == FileType.PASSCARD && Preferences.isAccountOneFile() && !fileItem.isLoginOnly()
        } else if (id == ViewIds.menu_copy_verification_code) {
            return fileType == FileType.PASSCARD && Preferences.isAccountOneFile() && fileItem.hasTotp()
        } else if (id == ViewIds.menu_file_login || id == ViewIds.menu_file_goto || id == ViewIds.menu_file_go_and_fill) {
            return !fileItem.isApplication() && !Preferences.isParentalControlModeOn()
        } else if (id == ViewIds.menu_open_app) {
            return fileItem.isApplication()
        } else if (id == ViewIds.menu_file_show) {
            return !(fileItem.isLoginOnly() && (
                    fileItem.fileType == FileType.PASSCARD ||
                            fileItem.fileType == FileType.BOOKMARK
                    ))
        } else if (id == ViewIds.menu_file_rename) {
            return canEdit && fileType == FileType.PASSCARD
        } else if (id == ViewIds.menu_file_delete) {
            // Only identities are checked; the provider's current identity value is read, and a
            // missing provider or flow yields null.
            val identityInfo = if (fileType == FileType.IDENTITY) {
                listItem.provider?.let {
                    it.identityFlow()?.value
                }
            } else {
                null
            }
            // A null identity or item list compares unequal to 1, so only an identity with exactly
            // one item counts as "only address".
            val isOnlyAddress = identityInfo?.getItems()?.size == 1

            // && binds tighter than ||, so isDeleteBlocked alone shows delete; e.g. canEdit=false,
            // isDeleteBlocked=true gives true.
            return canEdit && !isFolder && !isOnlyAddress || isDeleteBlocked
        } else if (id == ViewIds.menu_file_move || id == ViewIds.menu_file_clone) {
            return canEdit && !isFolder && Preferences.isShowFolderSelectorInNewLogin()
        } else if (id == ViewIds.menu_file_add_favorites) {
            return !isFavorite
        } else if (id == ViewIds.menu_file_rem_favorites) {
            return isFavorite
        } else if (id == ViewIds.menu_file_share) {
            // Parsed as (isFolder && !group) || (not in shared folder && not private): non-group
            // shared folders, or standalone non-private items.
            return isFolder && !fileItem.isGroup() || !fileItem.isInSharedFolder() && !fileItem.isPrivate()
        } else if (id == ViewIds.menu_file_group_settings) {
            return isFolder && fileItem.isGroup()
        } else if (id == ViewIds.menu_file_make_share) {
            return if (isFolder) {
                false
            } else {
                val restriction =
                    listItem.restrictionManager.disableCreateSharingRestriction
                if (restriction.isBlocked) {
                    false
                } else {
                    // Any one of these conditions hides the entry, so "make share" is left to
                    // non-admins with private, shareable items outside shared folders.
                    !(listItem.restrictionManager.isCompanyAdmin() || !fileItem.isPrivate() ||
                            !fileItem.canBeShared() || fileItem.isInSharedFolder())
                }
            }
        } else if (id == ViewIds.menu_file_convert_to_group) {
            // Admin counterpart of make_share; unlike that branch it does not consult
            // disableCreateSharingRestriction.
            return !isFolder && listItem.restrictionManager.isCompanyAdmin() &&
                    fileItem.isPrivate() && fileItem.canBeShared() && !fileItem.isInSharedFolder()
        } else if (id == ViewIds.menu_shared_rename) {
            return canManageShare && (isFolder || !fileItem.isInSharedFolder() && !fileItem.isPrivate())
        } else if (id == ViewIds.menu_stop_shared) {
            return isStopped
        } else if (id == ViewIds.menu_file_reject) {
            return canSelfReject && !fileItem.isPrivate()
        } else if (id == ViewIds.menu_file_send) {
            return !fileItem.isInSharedFolder() && (
                    fileType == FileType.PASSCARD || fileType == FileType.SAFENOTE)
        } else if (id == ViewIds.menu_reorder) {
            // Reorder appears only when the menu was opened with menu info of type IntAttribute.
            return menuInfo is IntAttribute
        }
        return false
    }

    suspend fun updateItemVisibility(id: Int) {
        // Ids absent from the menu are skipped; suspends while getItemVisibility evaluates, e.g.
        // reading the identity flow.
        menu.findItem(id)?.let { item ->
            item.isVisible = getItemVisibility(id)
        }
    }
}

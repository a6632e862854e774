/*
 * Decides, for one file item, which context menu entries are shown. Construction reads the item's
 * type and write flag and fetches the restriction manager and file system provider. It then
 * inspects the item's shared account: the permission type sets shared write access and can clear
 * writability, and the stop-sharing check starts as a background task. isVisible combines these
 * cached values with live preferences and provider lookups for each menu id, suspending on the
 * favorites lookup and the stop-sharing result. Unknown ids are hidden.
 */
package com.evvitia.roboform.listableitems.contextmenu

import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.filesystem.provider.IdentityInfoData
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import unnamed.AppComponents2

class FileItemContextMenuHelper(private val fileItem: FileItem) {

    suspend fun isVisible(menuId: Int): Boolean {
        return when (menuId) {
            // Copy actions need a passcard under the one-file account setting. Use-only items
            // can't copy credentials, while the verification-code entry ignores use-only and needs
            // only a TOTP.
            R.id.menu_copy_username, R.id.menu_copy_password ->
                fileType == FileType.PASSCARD && Preferences.isAccountOneFile() && !fileItem.isUseOnly
            R.id.menu_copy_verification_code ->
                fileType == FileType.PASSCARD && Preferences.isAccountOneFile() && fileItem.hasTotp()
            R.id.menu_file_login,
            R.id.menu_file_goto,
            R.id.menu_file_go_and_fill ->
                (!fileItem.isParentApp && !Preferences.isParentalControlModeOn)
            // hasLoginUrl is isParentApp, so this is the exact complement of the login/goto
            // entries above.
            R.id.menu_open_app ->
                hasLoginUrl
            // Hidden only for use-only items of the four listed types; use-only items of other
            // types keep it.
            R.id.menu_file_show ->
                !(fileItem.isUseOnly
                        && fileItem.isOneOfTypes(FileType.PASSCARD, FileType.BOOKMARK, FileType.CONTACT, FileType.IDENTITY))
            R.id.menu_file_edit ->
                writable && (fileType == FileType.PASSCARD || fileType == FileType.BOOKMARK)
            R.id.menu_file_rename ->
                writable && !isShared
            // && binds before ||, so an orphaned share is deletable whatever its write or shared
            // state. Otherwise an identity is kept while the identity list holds exactly one item.
            // A null flow value gives a null size, which isn't 1, so deletion is allowed.
            R.id.menu_file_delete ->
                writable && !isShared && (fileType != FileType.IDENTITY || (fileSystemProvider.identityFlow().value as IdentityInfoData?)?.items?.size != 1) || isOrphanedShare
            R.id.menu_file_move ->
                writable && !isShared && Preferences.isShowFolderSelectorInNewLogin()
            R.id.menu_file_clone ->
                writable && !isShared && Preferences.isShowFolderSelectorInNewLogin()
            R.id.menu_file_add_favorites ->
                !isFavorite()
            R.id.menu_file_rem_favorites ->
                isFavorite()
            // Shown for a shared folder that isn't an enterprise group, or for any item that is
            // neither under a shared parent nor owned by the user.
            R.id.menu_file_share ->
                isShared && !fileItem.isEnterpriseSharingGroup || !fileItem.isParentShared && !fileItem.isOwnedByUser
            R.id.menu_file_group_settings ->
                isShared && fileItem.isEnterpriseSharingGroup
            // Non-admins can get this entry and company admins can get menu_file_convert_to_group,
            // so at most one of the two shows for a given item.
            R.id.menu_file_make_share ->
                if (isShared) false
                else
                    with(restrictionsManager) {
                        !disableCreateSharingRestriction.isRestricted() && !isCompanyAdmin
                                && fileItem.isOwnedByUser && fileItem.isShareable && !fileItem.isParentShared
                    }
            R.id.menu_file_convert_to_group ->
                !isShared && restrictionsManager.isCompanyAdmin && fileItem.isOwnedByUser && fileItem.isShareable && !fileItem.isParentShared
            R.id.menu_shared_rename ->
                hasSharedWriteAccess &&
                        (isShared || !fileItem.isParentShared && !fileItem.isOwnedByUser)
            // Waits for the background check. It is null only when the shared account lookup
            // threw, and then the answer falls back to canStopSharing, which is false on both
            // constructor paths.
            R.id.menu_stop_shared ->
                stopSharingCheck?.await() ?: canStopSharing
            R.id.menu_file_reject ->
                canSelfReject && !fileItem.isOwnedByUser
            R.id.menu_file_send ->
                !fileItem.isParentShared && fileItem.isOneOfTypes(
                    FileType.PASSCARD,
                    FileType.SAFENOTE,
                    FileType.BOOKMARK,
                    FileType.IDENTITY,
                    FileType.CONTACT
                )

            else -> false
        }
    }

    private val fileType = fileItem.fileType
    private val hasLoginUrl = fileItem.isParentApp

    /**
     * Declared var because the second init block may clear it once the shared permission type is
     * known.
     */
    private var writable = fileItem.isWritable
    private val isShared = fileItem.isSharedFolder

    lateinit var restrictionsManager: RestrictionManager
    lateinit var fileSystemProvider: FileSystemProvider

    init {
        // inject dependencies
        val component = AppComponents2.getComponent()
        restrictionsManager = component.restrictionManagerProvider.get()
        fileSystemProvider = component.fileSystemProviderProvider.get()
    }

    /**
     * Whether the item is in the pinned list; a list that can't be read counts as not pinned.
     */
    private suspend fun isFavorite() = fileSystemProvider.isFavoriteTop(fileItem).data == true

    /**
     * These initializers run before the init block below, in declaration order, so the values that
     * block assigns are not overwritten.
     */
    private var hasSharedWriteAccess = false
    private var canSelfReject = false
    private var canStopSharing = false
    private var isOrphanedShare = false
    private var stopSharingCheck: Deferred<Boolean>? = null

    init {
        try {
            val member = fileItem.sharedAccountInfo
            val accessType = member.permissionsType
            // Permission types 3 and 4 enable the shared-rename entry.
            hasSharedWriteAccess =
                accessType == 4 || accessType == 3
            canSelfReject = member.canSelfReject() && !fileItem.isParentShared && !fileItem.isEnterpriseSharingGroup
            canStopSharing = false

            // Checked asynchronously; isVisible waits for the result before answering stop-sharing.
            stopSharingCheck = App.appScope.async {
                member.canStopSharedFolder()
            }
            // Permission type 0 turns off every entry that needs writable: edit, rename, move,
            // clone and the normal delete path.
            writable = writable and (accessType != 0)
            isOrphanedShare = false
        } catch (e: FileItem.SharedAccountNotFoundException) {
            canSelfReject = false
            canStopSharing = false
            isOrphanedShare = fileType != FileType.FOLDER && fileItem.isSharedAccountItem
        }
    }
}

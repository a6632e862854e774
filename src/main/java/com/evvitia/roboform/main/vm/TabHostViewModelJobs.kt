package com.evvitia.roboform.main.vm

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.sharing.api.SharingApi
import kotlinx.coroutines.CoroutineScope
import unnamed.CallSharingRequest
import unnamed.DisableStateFlagEvent
import unnamed.ErrorMessageEvent
import unnamed.OpenWebBrowserData
import unnamed.RestrictedEvent

/**
 * The coroutine bodies TabHostActionObserver and TabHostViewModel launch on the view model's scope:
 * pinning to and unpinning from the favorites, sharing an existing folder, rejecting a shared
 * folder, counting a shown item's use and opening a login's change-password page.
 */
object TabHostViewModelJobs {
    /** The license is checked on the coroutine; errors are only logged. */
    @JvmStatic
    fun addItemToFavorites(viewModel: TabHostViewModel, item: FileItem): suspend CoroutineScope.() -> Unit = {
        try {
            if (viewModel.accountLicenseInfo.isLicenseRestricted()) {
                viewModel.actionEvents.setValue(RestrictedEvent.INSTANCE)
            } else {
                viewModel.fileSystemProvider.addPinnedAsync(item)
            }
        } catch (e: Throwable) {
            RfLogger.error("TabHostViewModel", e)
        }
    }

    /** Like addItemToFavorites, for the removal. */
    @JvmStatic
    fun removeItemFromFavorites(viewModel: TabHostViewModel, item: FileItem): suspend CoroutineScope.() -> Unit = {
        try {
            if (viewModel.accountLicenseInfo.isLicenseRestricted()) {
                viewModel.actionEvents.setValue(RestrictedEvent.INSTANCE)
            } else {
                viewModel.fileSystemProvider.removePinnedAsync(item)
            }
        } catch (e: Throwable) {
            RfLogger.error("TabHostViewModel", e)
        }
    }

    /**
     * Shares the folder at path, then asks for its sharing screen; the progress the caller showed
     * is hidden on both the success and the error path.
     */
    @JvmStatic
    fun shareExistingFolder(path: String, viewModel: TabHostViewModel, item: FileItem,
        isShared: Boolean): suspend CoroutineScope.() -> Unit = {
        try {
            SharingApi.shareExistingFolder(path)
            viewModel.actionEvents.setValue(CallSharingRequest(item, isShared))
            viewModel.actionEvents.setValue(DisableStateFlagEvent.INSTANCE)
        } catch (e: Throwable) {
            // A throwable with no message yields an empty error text.
            viewModel.actionEvents.setValue(ErrorMessageEvent(e.message ?: ""))
            viewModel.actionEvents.setValue(DisableStateFlagEvent.INSTANCE)
        }
    }

    /** Counts the use of an item shown from its menu; a safenote's use is counted as global. */
    @JvmStatic
    fun onMenuItemShow(viewModel: TabHostViewModel, path: String, item: FileItem): suspend CoroutineScope.() -> Unit = {
        viewModel.fileSystemProvider.postUpdateUsageAsync(
            path,
            true,
            item.fileType == FileType.SAFENOTE,
            "Menu item 'Show'"
        )
    }

    /**
     * Rejects the shared folder at path, then hides the progress the caller showed; an error is
     * reported with its message. The pending folder is dropped either way.
     */
    @JvmStatic
    fun rejectSharedFolder(viewModel: TabHostViewModel, path: String): suspend CoroutineScope.() -> Unit = {
        try {
            SharingApi.rejectSharedFolder(path)
            viewModel.actionEvents.postValue(DisableStateFlagEvent.INSTANCE)
        } catch (e: Throwable) {
            viewModel.actionEvents.setValue(ErrorMessageEvent(e.message ?: ""))
            viewModel.actionEvents.setValue(DisableStateFlagEvent.INSTANCE)
        }
        viewModel.pendingFolderItem = null
    }

    /**
     * Opens the login's site at its well-known change-password address (the origin of its goto
     * URL followed by "/.well-known/change-password") in the web tab; a goto URL that is not an
     * http(s) address opens as it is. The progress the caller showed is hidden afterwards.
     */
    @JvmStatic
    fun webChangePassword(viewModel: TabHostViewModel, item: FileItem): suspend CoroutineScope.() -> Unit = {
        val gotoUrl = item.gotoUrl
        val uri = gotoUrl?.let { runCatching { java.net.URI(it) }.getOrNull() }
        val target = if (uri != null && (uri.scheme == "http" || uri.scheme == "https") && uri.rawAuthority != null) {
            "${uri.scheme}://${uri.rawAuthority}/.well-known/change-password"
        } else {
            gotoUrl
        }
        viewModel.switchToWebTab()
        viewModel.actionEvents.setValue(OpenWebBrowserData(item, false, false, target))
        viewModel.actionEvents.setValue(DisableStateFlagEvent.INSTANCE)
    }
}

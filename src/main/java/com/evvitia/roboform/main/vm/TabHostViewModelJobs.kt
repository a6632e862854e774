package com.evvitia.roboform.main.vm

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.sharing.api.SharingApi
import kotlinx.coroutines.CoroutineScope
import unnamed.CallSharingRequest
import unnamed.DisableStateFlagEvent
import unnamed.ErrorMessageEvent
import unnamed.RestrictedEvent

/**
 * The coroutine bodies TabHostActionObserver launches on its view model's scope: pinning to and
 * unpinning from the favorites, and sharing an existing folder.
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
    fun shareExistingFolder(path: String, viewModel: TabHostViewModel, item: FileItem, isShared: Boolean): suspend CoroutineScope.() -> Unit = {
        try {
            SharingApi.shareExistingFolder(path)
            viewModel.actionEvents.postValue(CallSharingRequest(item, isShared))
            viewModel.actionEvents.postValue(DisableStateFlagEvent.INSTANCE)
        } catch (e: Throwable) {
            // A throwable with no message yields an empty error text.
            viewModel.actionEvents.postValue(ErrorMessageEvent(e.message ?: ""))
            viewModel.actionEvents.postValue(DisableStateFlagEvent.INSTANCE)
        }
    }
}

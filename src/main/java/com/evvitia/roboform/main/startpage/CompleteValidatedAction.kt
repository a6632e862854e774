/*
 * Finishes a confirmed pin or unpin request for one start-page item. It updates the pinned list
 * through the fragment's file system provider, reports an event and redraws the current tab. It
 * then closes the dialog and resumes the waiting coroutine. The dialog reference and the
 * continuation come from the caller, and this cleanup runs after the try block, so it happens even
 * when a failure is caught and logged.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.lib_util.util.logs.RfLogger

import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellableContinuation
import unnamed.Cancellable
import unnamed.EventParams

internal class CompleteValidatedAction(
    private val dialogRef: Ref.ObjectRef<Cancellable?>,
    private val continuation: CancellableContinuation<Unit?>,
    private val validationType: String,
    private val ownerFragment: NewStartPageFragment,
    private val itemPath: String,
    private val scope: CoroutineScope,
) {
    suspend fun complete() {
        try {
            val type = validationType
            val isAddPinned = type == "pin"

            val storageProvider = ownerFragment.getFileSystemProvider()
            val fileItem = FileItemFactory.createFromPath(itemPath)

            // "pin" adds the item to the pinned list, any other type removes it
            if (isAddPinned) {
                FileSystemProvider.addPinned(storageProvider, fileItem)
            } else {
                FileSystemProvider.removePinned(storageProvider, fileItem)
            }
            val eventsMap = mapOf(
                "event" to 2
            )
            ownerFragment.reportEvent(EventParams.fromMap(eventsMap))

            val tabType = ownerFragment.getCurrentTabType()

            val isPinned = validationType == "pin"

            // The tab is redrawn with isPinned true only for "pin", so an unpin redraws it with
            // false.
            ownerFragment.showTab(tabType, isPinned = isPinned)
        } catch (e: Throwable) {
            RfLogger.logErrorDetail("NewStartPageFragment", e)
        }
        NewStartPageFragment.cancelSafely(dialogRef.element)
        // Resume only while the caller is still waiting, because resuming a continuation that was
        // already resumed throws.
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }
}

/*
 * Runs a bulk delete, move or copy over item keys through a listener and returns a result built
 * from the item count and the number of failures. It also awaits startup and reload steps, which
 * callers pass in as callbacks, in a fixed order. The class has no fields, so the three companion
 * instances behave the same.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.filenavigator.TabType
import com.evvitia.roboform.filesystem.fileitem.FileItem
import java.util.concurrent.CancellationException
import unnamed.StartPageBulkActionRequest
import unnamed.StartPageBulkActionResult

class StartPageActions {

    suspend fun execute(
        request: StartPageBulkActionRequest,
        targetFolder: String?,
        listener: StartPageBridgeListener
    ): StartPageBulkActionResult {
        // A whitespace-only folder counts as missing; an empty one is passed on as is
        val target = targetFolder.takeUnless { it == null || it.isNotEmpty() && it.isBlank() }
        // Delete needs no folder, so only move and copy return early when the folder is missing,
        // and the listener is never called in that case.
        if (request.kind != StartPageBulkActionKind.Delete && target == null) {
            return StartPageBulkActionResult(0, request.items.size)
        }

        var failureCount = 0
        request.items.forEach { key ->
            val success = try {
                when (request.kind) {
                    StartPageBulkActionKind.Delete -> listener.delete(key)
                    StartPageBulkActionKind.MoveToFolder -> listener.move(key, requireNotNull(target))
                    StartPageBulkActionKind.CopyToFolder -> listener.copy(key, requireNotNull(target))
                }
            } catch (error: Throwable) {
                // Cancellation is rethrown so that a cancelled coroutine stops the loop instead of
                // being counted as a failure. Any other throwable counts as one failure, and the
                // loop goes on. For example, with 3 keys where one returns false and one throws,
                // the result is built as (3, 2).
                if (error is CancellationException) throw error
                false
            }
            if (!success) failureCount++
        }
        return StartPageBulkActionResult(request.items.size, failureCount)
    }

    suspend fun initialize(
        loadSettings: suspend () -> Unit,
        selectTabIfNeeded: suspend () -> Unit,
        reloadList: () -> Unit
    ) {
        // Settings are awaited before the tab is chosen, and the list reloads only after both
        // finish.
        loadSettings.invoke()
        selectTabIfNeeded.invoke()
        reloadList.invoke()
    }

    suspend fun reload(
        checkedFiles: List<FileItem>,
        oldTab: TabType?,
        newTab: TabType,
        filterTabFileList: suspend (List<FileItem>, TabType) -> Unit,
        reloadFolder: () -> Boolean,
        showRootList: () -> Unit,
        disableOfflineFilterIfOnline: (suspend () -> Boolean)?,
        filterRoboFilesByOfflineMode: () -> Unit
    ) {
        // The checked files are filtered for the new tab only when some are checked and the tab
        // really changed; a null old tab counts as a change.
        if (checkedFiles.isNotEmpty() && oldTab != newTab) {
            filterTabFileList.invoke(checkedFiles, newTab)
        }
        // When the folder cannot be reloaded, the root list is shown instead.
        if (!reloadFolder.invoke()) {
            showRootList.invoke()
        }
        // The offline filter is skipped only when the optional check returns true. A null callback
        // or a false result lets the filter run.
        if (disableOfflineFilterIfOnline?.invoke() == true) return
        filterRoboFilesByOfflineMode.invoke()
    }

    companion object {
        @JvmField
        val executor = StartPageActions()

        @JvmField
        val startupPolicy = StartPageActions()

        @JvmField
        val reloadCoordinator = StartPageActions()
    }
}

/*
 * Resolves which Identity path to restore. It returns the requested path when no list of available
 * paths is given or the list contains it; otherwise it looks the file item up, retrying transient
 * failures. Before each step it checks that the coroutine is active and isCurrent still holds. A
 * matching item, or a permanent failure, goes to determineBestPath, and other errors are rethrown.
 */
package com.evvitia.roboform.filefragments.identity

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.SibErrorInfo.RoboFormErrorType
import com.evvitia.lib_util.SibErrorInfo.SibErrorType
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import unnamed.FileUtils2

/**
 * With two delays the loop makes three lookups, and a transient failure on the third is thrown.
 */
private val retryDelays = longArrayOf(250, 500)

suspend fun restoreIdentityTabPath(
    requestedPath: String,
    currentPath: String?,
    availableIdentityPaths: List<String>?,
    isCurrent: suspend () -> Boolean,
    getFileItem: suspend (SibErrorInfo) -> FileItem?
): String? {
    // Runs before each lookup and after it returns, so a result that is no longer current is never
    // used.
    suspend fun ensureCurrent() {
        currentCoroutineContext().ensureActive()
        if (!isCurrent()) {
            throw CancellationException("Identity restore is no longer current")
        }
    }

    ensureCurrent()
    if (availableIdentityPaths == null || availableIdentityPaths.contains(requestedPath)) {
        return requestedPath
    }

    // delayIndex runs 0..2 inclusive, and only attempts 0 and 1 wait.
    for (delayIndex in 0..retryDelays.size) {
        ensureCurrent()
        // getFileItem can report failure by filling this object or by throwing one, and both paths
        // end up in error.
        var error = SibErrorInfo()
        val fileItem = try {
            getFileItem(error)
        } catch (sibError: SibErrorInfo) {
            error = sibError
            null
        }
        ensureCurrent()

        if (error.isOk() && fileItem != null) {
            return if (fileItem.path != requestedPath ||
                fileItem.fileType.name != FileUtils2.getFileType(requestedPath).name) {
                throw IllegalStateException("Unexpected file metadata during Identity restore")
            } else {
                // shouldAsk is true only for IDENTITY items, so other file types keep
                // requestedPath.
                determineBestPath(
                    requestedPath,
                    currentPath,
                    availableIdentityPaths,
                    fileItem.fileType == FileType.IDENTITY
                )
            }
        }

        // No error reported but no file either: treat as not ready yet
        if (error.isOk()) {
            error = SibErrorInfo("", SibErrorType.NOT_READY)
        }

        when {
            // A permanent failure still yields a path, which is a listed currentPath or the first
            // listed path.
            isPermanentFailure(error) -> {
                return determineBestPath(requestedPath, currentPath, availableIdentityPaths, true)
            }

            isTransientFailure(error) -> {
                if (delayIndex == retryDelays.size) {
                    throw error
                }
                delay(retryDelays[delayIndex])
            }

            else -> throw error
        }
    }

    throw IllegalStateException("Identity restore retry loop ended unexpectedly")
}

private fun determineBestPath(
    requestedPath: String,
    currentPath: String?,
    availableIdentityPaths: List<String>?,
    shouldAsk: Boolean
): String? {
    if (availableIdentityPaths == null || availableIdentityPaths.contains(requestedPath) || !shouldAsk) {
        return requestedPath
    }
    return if (currentPath != null && availableIdentityPaths.contains(currentPath)) {
        currentPath
    } else {
        // availableIdentityPaths is non-null here; an empty list gives null.
        availableIdentityPaths.firstOrNull()
    }
}

/**
 * True for PERMISSION_DENIED with sibErrorType NONE, NOT_FOUND or ACCESS_DENIED, or for
 * roboFormErrorType NONE with NOT_FOUND or ACCESS_DENIED; an error that is NONE in both is false.
 */
private fun isPermanentFailure(error: SibErrorInfo): Boolean = when (error.roboFormErrorType) {
    RoboFormErrorType.NONE, RoboFormErrorType.PERMISSION_DENIED -> when (error.sibErrorType) {
        SibErrorType.NONE, SibErrorType.NOT_FOUND, SibErrorType.ACCESS_DENIED ->
            error.roboFormErrorType == RoboFormErrorType.PERMISSION_DENIED ||
                error.sibErrorType != SibErrorType.NONE

        else -> false
    }

    else -> false
}

// Retryable error kinds, identified by SibErrorType ordinal
private fun isTransientFailure(error: SibErrorInfo): Boolean =
    error.roboFormErrorType == RoboFormErrorType.NONE &&
        when (error.sibErrorType.ordinal) {
            // Matching by ordinal ties retries to the declaration order of SibErrorType, so
            // reordering that enum changes which errors retry.
            0, 4, 5, 6, 8, 9, 12, 14, 15, 16, 18 -> true

            else -> false
        }

/*
 * Runs an action on a resolved start-page item only while the page is visible, the guard is
 * acquired and opening the item did not handle it.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.filesystem.fileitem.FileItem
import unnamed.AccessGuard

suspend fun NewStartPageFragment.withStartPageFileAccess(
    sendItem: String,
    guardFileAccess: AccessGuard,
    action: suspend (FileItem, AccessGuard) -> Unit
) {
    try {
        // The item is resolved before the visibility and guard checks, so resolution happens even
        // when the method returns early.
        val fileItem = resolveStartPageItem(sendItem)
        if (!isStartPageVisible || !fileAccess.tryAcquire(guardFileAccess)) return
        if (fileItem != null) {
            if (!handleItemOpen(fileItem, false)) {
                action(fileItem, guardFileAccess)
            }
        } else {
            // A null item clears the pending flag instead.
            isAccessPending = false
        }
    } finally {
        // The guard is released on every path, including failures.
        releaseAccess(guardFileAccess)
    }
}

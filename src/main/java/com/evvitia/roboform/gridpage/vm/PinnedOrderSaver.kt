@file:JvmName("PinnedOrderSaver")

package com.evvitia.roboform.gridpage.vm

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.App
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Stores the reordered home icons as the pinned order, off the main thread and in the app scope
 * (so leaving the screen does not cancel it); nothing is stored when the order is unchanged.
 */
fun savePinnedOrder(fileSystemProvider: FileSystemProvider, newOrder: List<String>, oldOrder: List<String>?): Job =
    App.appScope.launch(Dispatchers.IO) {
        if (findDifferenceIndex(newOrder, oldOrder) != -1) {
            fileSystemProvider.storePinnedOrder(newOrder.toTypedArray(), SibErrorInfo())
        }
    }

// The highest index at which the two orders differ, or -1 if they match; a null oldOrder differs
// everywhere.
private fun findDifferenceIndex(newOrder: List<String>, oldOrder: List<String>?): Int {
    for (i in newOrder.size - 1 downTo 0) {
        if (newOrder[i] != oldOrder?.get(i)) {
            return i
        }
    }
    return -1
}

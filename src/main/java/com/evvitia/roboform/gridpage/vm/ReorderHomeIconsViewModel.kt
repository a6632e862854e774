/*
 * Writes a reordered list of pinned home items through the file system provider.
 * saveItemsPositions launches the save in the app-wide scope and ignores calls while a save is
 * running, and saveFavoritesNewOrder writes only when the two orders differ.
 */
package com.evvitia.roboform.gridpage.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.App
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import h10.s0
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import on.EventBus

class ReorderHomeIconsViewModel(app: Application) : AndroidViewModel(app) {
    @Inject
    lateinit var fileSystemProvider: FileSystemProvider
    private var saveJob: Job? = null
    var lastSavedOrder: List<String>? = null
    var pendingOrder: List<String>? = null

    init {
        EventBus.getComponent().inject(this)
    }

    // Returns the highest index at which the two orders differ, or -1 if they match.
    private fun findDifferenceIndex(newOrder: List<String>, oldOrder: List<String>?): Int {
        // Scanning from the end makes the first mismatch found the highest one, and a null
        // oldOrder makes the last index differ at once; for example, new [a, b, c] against old [a,
        // c, b] returns 2.
        for (i in newOrder.size - 1 downTo 0) {
            if (newOrder[i] != oldOrder?.get(i)) {
                return i
            }
        }
        return -1
    }

    private suspend fun saveFavoritesNewOrder(newOrder: List<String>, oldOrder: List<String>?) {
        return withContext(s0.a()) {
            val index = findDifferenceIndex(newOrder, oldOrder)
            // An empty list or an unchanged order gives -1, so nothing is written.
            if (index != -1) {
                val uNewOrder = Array(newOrder.size){""}
                newOrder.forEachIndexed { index, s ->
                    uNewOrder[index] = s
                }

                val sibErrorInfo = SibErrorInfo()
                fileSystemProvider.storePinnedOrder(uNewOrder, sibErrorInfo)
            }
        }
    }

    fun saveItemsPositions(newItems: List<String>, oldOrder: List<String>?) {
        // A request that arrives during a save is dropped, not queued.
        if (saveJob?.isActive == true) return

        saveJob = App.getAppScope().launch(s0.c()) {
            saveFavoritesNewOrder(newItems, oldOrder)
        }
    }

    companion object
}

/*
 * Base for list providers that gather ContextMenuBinder items and hand them to a
 * UniversalRecyclerAdapter. fetch runs on the main dispatcher: it empties the provider and the
 * adapter, runs the subclass's loadItems on the default dispatcher, then pushes the collected
 * items to the adapter. The items list is shared by addItem, clearItems and sendItemsToAdapter,
 * and each of them holds itemsMutex while touching it.
 */
package com.evvitia.roboform.listview

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.lib_util.Mutex
import com.evvitia.lib_util.recyclerview.BaseRecyclerView
import com.evvitia.lib_util.util.logs.RfLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ContextMenuBinder
import unnamed.UniversalRecyclerAdapter

abstract class UniversalDataProvider(
    var adapter: UniversalRecyclerAdapter,
    var fragment: Fragment,
    view: BaseRecyclerView
) {
    private var recyclerView: RecyclerView? = null

    private var progressEnabled = false
    private var items: MutableList<ContextMenuBinder> = mutableListOf()
    private val itemsMutex = Mutex()
    private var fetched = false

    init {
        recyclerView = view
    }

    fun onProgressUpdate(progress: Int) {
        RfLogger.logInfo(TAG, "onProgressUpdate!")
    }

    /**
     * Subclasses fill the list here through addItem; the returned count becomes the result of
     * fetch.
     */
    abstract suspend fun loadItems(path: String?): Int

    /**
     * Holds itemsMutex because this can run on the default dispatcher while loadItems is in
     * progress.
     */
    fun addItem(item: ContextMenuBinder) {
        itemsMutex.lock()

        items.add(item)
        if (progressEnabled) {
            onProgressUpdate(items.size)
        }

        itemsMutex.unlock()
    }

    fun refreshAdapter() {
        sendItemsToAdapter()
        adapter.finishFetching()
    }

    // Loads the items off the main thread and returns how many were loaded.
    suspend fun fetch(path: String?) = withContext(Dispatchers.Main) {
        progressEnabled = false
        reset()

        var itemsCount = 0
        // The count is captured inside the background block and returned after the adapter has
        // been refreshed on the main dispatcher.
        withContext(Dispatchers.Default) {
            itemsCount = loadItems(path)
        }
        refreshAdapter()
        adapter.finishFetching()
        itemsCount
    }

    /**
     * Clears both the local list and the adapter's list before notifying, so the view redraws
     * empty.
     */
    fun reset() {
        clearItems()
        fetched = false
        adapter.notifyDataSetChanged()
    }

    private fun clearItems() {
        itemsMutex.lock()
        items.clear()
        adapter.setItems(arrayListOf<ContextMenuBinder>())
        itemsMutex.unlock()
    }

    private fun sendItemsToAdapter() {
        RfLogger.logInfo(TAG, "sendItemsToAdapter: ")
        itemsMutex.lock()
        // An empty result is not sent, so the adapter keeps the empty list that clearItems set.
        if (items.size != 0) {
            adapter.setItems(items)
        }
        itemsMutex.unlock()
    }

    companion object {
        private const val TAG = "UniversalDataProvider"
    }
}

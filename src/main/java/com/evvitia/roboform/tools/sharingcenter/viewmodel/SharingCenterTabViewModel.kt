package com.evvitia.roboform.tools.sharingcenter.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.model.Resource
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.web.Tab
import com.evvitia.roboform.web.TabControl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppComponentHolder

class SharingCenterTabViewModel(
    app: Application, private val tabId: Long
) : AndroidViewModel(app) {

    var filterOwned = false
    private var searchActive = false
    private var searchJob: Job? = null

    lateinit var tabControl: TabControl
    lateinit var fileSystemProvider: FileSystemProvider

    private val application = app
    private val mutableSearchQuery = MutableLiveData<String>()
    val searchQueryLive: LiveData<String> = mutableSearchQuery

    private val mutableMergedItems =
        MediatorLiveData<Resource<List<RFlib.SharedItemInfo>>>()
    val mergedItemsLive: LiveData<Resource<List<RFlib.SharedItemInfo>>> =
        mutableMergedItems

    /**
     * tabControl must be assigned before the first read of tab.
     */
    private val tab: Tab by lazy {
        tabControl.getTabById(tabId)
    }

    init {
        val component = AppComponentHolder.get()
        tabControl = component.tabControlProvider.get()
        fileSystemProvider = component.fileSystemProviderProvider.get()
    }

    /**
     * LOADING, then the vault's shared items of this tab's kind (see getAllSharedItems); invalidate
     * reads them again.
     */
    private val sharedItems = MutableLiveData<Resource<List<RFlib.SharedItemInfo>>>()

    private fun load() {
        viewModelScope.launch(Dispatchers.Main) {
            sharedItems.value = Resource(Status.LOADING, null, null)
            sharedItems.value = try {
                Resource(Status.SUCCESS, getAllSharedItems(), null)
            } catch (e: SibErrorInfo) {
                Resource(Status.ERROR, null, e)
            }
        }
    }

    companion object {}

    init {
        // This block must stay below sharedItems: properties and init blocks run in textual order,
        // so moving it higher would add an uninitialised source.
        mutableMergedItems.addSource(sharedItems) { filterResults(it) }
        mutableMergedItems.addSource(searchQueryLive) { restartSearch(it) }
        load()
    }

    private fun restartSearch(filter: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // a newer query cancels this job while it is still waiting
            delay(200L)
            // An empty filter restores the full unfiltered list.
            mutableMergedItems.value =
                if (filter.isEmpty()) {
                    sharedItems.value
                } else {
                    sharedItems.value?.withData(sharedItems.value?.data?.filter {
                        FileItemInfoHelper.getItemName(it.path)
                            .startsWith(filter, ignoreCase = true)
                    })
                }
        }
    }

    /**
     * Runs when the items reload, and reapplies the current query at once, without the search
     * delay.
     */
    private fun filterResults(result: Resource<List<RFlib.SharedItemInfo>>?) {
        var list = result
        val query = mutableSearchQuery.value
        if (!query.isNullOrEmpty())
            list = result?.withData(result.data?.filter {
                FileItemInfoHelper.getItemName(it.path)
                    .startsWith(query, ignoreCase = true)
            })
        mutableMergedItems.value = list
    }

    /**
     * The shared items among the vault's top-level items, folders first: with filterOwned those
     * this account shares with others, else those shared with it. An item's grantor is its owner
     * and its sender the account that sent it.
     */
    suspend fun getAllSharedItems(): List<RFlib.SharedItemInfo> =
        withContext(Dispatchers.IO) {
            val rfoEmail = RFlib.getRFOAccountEmail(SibErrorInfo())

            val roots = fileSystemProvider.getAllItems()

            // filterOwned is read on each load, so changing it takes effect on the next one.
            roots.map { item ->
                RFlib.getSharedInfo(item.path, SibErrorInfo())
            }.filter { sharedEntry ->
                if (sharedEntry.path
                        .isEmpty()
                ) return@filter false
                // owned: own folders, or files with no owner and no sender
                if (filterOwned) {
                    // Folders are classified by owner alone; files also check the sender.
                    return@filter if (FileItemInfoHelper.isFolder(sharedEntry.path))
                        sharedEntry.grantor == rfoEmail
                    else
                        sharedEntry.grantor
                            .isEmpty() && sharedEntry.sender
                            .isEmpty()
                }
                // shared with the account: anything not owned by it
                return@filter if (FileItemInfoHelper.isFolder(sharedEntry.path))
                    sharedEntry.grantor != rfoEmail
                else
                    (sharedEntry.grantor
                        .isNotEmpty() || sharedEntry.sender
                        .isNotEmpty()) && sharedEntry.grantor != rfoEmail && sharedEntry.sender != rfoEmail
            }.sortedWith(Comparator { ai1, ai2 ->
                val f1 = !FileItemInfoHelper.isFolder(ai1.path)
                val f2 = !FileItemInfoHelper.isFolder(ai2.path)
                // false sorts before true, so folders come first; sortedWith is stable, so
                // each group keeps its original order.
                return@Comparator compareValues(f1, f2)
            })
        }

    fun invalidate() {
        viewModelScope.launch {
            fileSystemProvider.refresh()
            load()
        }
    }

    fun updateSearchQuery(searchQuery: String) {
        searchActive = true
        // Skipping an unchanged query avoids cancelling and restarting a pending search.
        if (mutableSearchQuery.value != searchQuery) {
            mutableSearchQuery.value = searchQuery
        }
    }
}

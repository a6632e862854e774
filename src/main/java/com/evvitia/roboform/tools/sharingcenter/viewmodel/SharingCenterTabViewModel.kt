package com.evvitia.roboform.tools.sharingcenter.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.web.Tab
import com.evvitia.roboform.web.TabControl
import im.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import on.EventBus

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
        MediatorLiveData<Resource<List<RFlib.SharedInfo>>>()
    val mergedItemsLive: LiveData<Resource<List<RFlib.SharedInfo>>> =
        mutableMergedItems

    /**
     * tabControl must be assigned before the first read of tab.
     */
    private val tab: Tab by lazy {
        tabControl.getTabById(tabId)
    }

    init {
        EventBus.forTab(tabId).register(this)
    }

    /**
     * Emits LOADING first, then follows the provider's data. The block runs only once observed, so
     * fileSystemProvider must be set by then.
     */
    private val sharedItems: LiveData<Resource<List<RFlib.SharedInfo>>> = liveData(
        viewModelScope.coroutineContext + Dispatchers.Main
    ) {
        emit(Resource(Status.LOADING, null, null))
        emitSource(getAllSharedItems())
    }

    companion object {}

    init {
        // This block must stay below sharedItems: properties and init blocks run in textual order,
        // so moving it higher would add an uninitialised source.
        mutableMergedItems.addSource(sharedItems) { filterResults(it) }
        mutableMergedItems.addSource(searchQueryLive) { restartSearch(it) }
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
    private fun filterResults(result: Resource<List<RFlib.SharedInfo>>?) {
        var list = result
        val query = mutableSearchQuery.value
        if (!query.isNullOrEmpty())
            list = result?.withData(result.data?.filter {
                FileItemInfoHelper.getItemName(it.path)
                    .startsWith(query, ignoreCase = true)
            })
        mutableMergedItems.value = list
    }

    suspend fun getAllSharedItems(): LiveData<Resource<List<RFlib.SharedInfo>>> =
        withContext(Dispatchers.Main) {
            val rfoEmail = RFlib.getRFOAccountEmail(SibErrorInfo())

            val roots = fileSystemProvider.itemsForPath(
                null,
                FileType.all(),
                true
            )

            // filterOwned is read each time roots emits, so changing it takes effect only on the
            // next emission.
            return@withContext roots.map {
                it.items.map { id ->
                    RFlib.getSharedInfo(id, SibErrorInfo())
                }.filter { sharedEntry ->
                    if (sharedEntry.path
                            .isEmpty()
                    ) return@filter false
                    // owned: own folders, or files with no owner and no sender
                    if (filterOwned) {
                        // Folders are classified by owner alone; files also check sharedBy.
                        return@filter if (FileItemInfoHelper.isFolder(sharedEntry.path))
                            sharedEntry.owner == rfoEmail
                        else
                            sharedEntry.owner
                                .isEmpty() && sharedEntry.sharedBy
                                .isEmpty()
                    }
                    // shared with the account: anything not owned by it
                    return@filter if (FileItemInfoHelper.isFolder(sharedEntry.path))
                        sharedEntry.owner != rfoEmail
                    else
                        (sharedEntry.owner
                            .isNotEmpty() || sharedEntry.sharedBy
                            .isNotEmpty()) && sharedEntry.owner != rfoEmail && sharedEntry.sharedBy != rfoEmail
                }.sortedWith(Comparator { ai1, ai2 ->
                    val f1 = !FileItemInfoHelper.isFolder(ai1.path)
                    val f2 = !FileItemInfoHelper.isFolder(ai2.path)
                    // false sorts before true, so folders come first; sortedWith is stable, so
                    // each group keeps its original order.
                    return@Comparator compareValues(f1, f2)
                })
            }.map {
                Resource(
                    Status.SUCCESS,
                    it,
                    null
                )
            }
        }

    fun invalidate() {
        viewModelScope.launch {
            fileSystemProvider.refresh()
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

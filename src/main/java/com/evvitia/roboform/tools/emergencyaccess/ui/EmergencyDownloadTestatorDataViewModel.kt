/*
 * Drives a screen that lists one emergency-access contact's files and downloads the chosen ones.
 * Creation sets a title and starts a background fetch, whose results are sorted, kept as the full
 * list and pushed to observers, while search text filters that list. A tap, or a batch of ready
 * items, downloads through the repository and reports progress, completion and errors as events. A
 * shared cancel signal and the stored job let each new fetch abort the one before it.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui

import android.app.Application
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.CancelNativeSignal
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.recyclerview.RecyclerViewItemState
import com.evvitia.roboform.emergencydata.api.EmergencyRepository
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem
import com.evvitia.roboform.emergencydata.data.EmergencyDownloadTestatorDataItem
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.evvitia.roboform.util.FileListDefaultComparator
import unnamed.AppComponentHolder
import unnamed.ItemStateData
import unnamed.SingleLiveEvent

class EmergencyDownloadTestatorDataViewModel(
    private val app: Application,
    private val emergencyDataItem: EmergencyDataItem
) : AndroidViewModel(app), SearchView.OnQueryTextListener {

    var repository: EmergencyRepository = AppComponentHolder.get(app).emergencyRepositoryProvider.get()
    var fileSystemProvider: FileSystemProvider = AppComponentHolder.get(app).fileSystemProviderProvider.get()
    /** The items are listed in the app's default file order. */
    var fileItemComparator: Comparator<FileItem> = FileListDefaultComparator()

    //temp vars
    private lateinit var items: MutableList<EmergencyDownloadTestatorDataItem>
    /**
     * Holds the running fetch so that requestData can cancel it before starting another.
     */
    private var requestJob: Job? = null

    //ui livedata
    private val titleLiveData = MutableLiveData<String>()
    val title = titleLiveData as LiveData<String>
    private val itemsLiveData = MutableLiveData<List<EmergencyDownloadTestatorDataItem>>()
    val displayedItems = itemsLiveData as LiveData<List<EmergencyDownloadTestatorDataItem>>
    private val itemStateLiveData =
        SingleLiveEvent<ItemStateData>()
    val itemState = itemStateLiveData as LiveData<ItemStateData>
    private val emptyLiveData = SingleLiveEvent<Unit>()
    val empty = emptyLiveData as LiveData<Unit>
    private val errorLiveData = SingleLiveEvent<String?>()
    val error = errorLiveData as LiveData<String?>
    private val loadingLiveData = SingleLiveEvent<Boolean>()
    val loading = loadingLiveData as LiveData<Boolean>

    private val cancelSignal = CancelNativeSignal()

    /**
     * Runs after every property declared above it is set, so requestData can use cancelSignal and
     * the live data.
     */
    init {
        // A name N and email E give "N(E)", and an empty name shows only E.
        titleLiveData.value = if (emergencyDataItem.name.isNotEmpty()) {
            "${emergencyDataItem.name}(${emergencyDataItem.email})"
        } else {
            emergencyDataItem.email
        }

        requestData()
    }

    val recyclerItemClickListener: (EmergencyDownloadTestatorDataItem, Int) -> Unit = { item, position ->
        itemStateLiveData.value = ItemStateData(item, RecyclerViewItemState.PROGRESS, position)
        viewModelScope.launch {
            try {
                repository.downloadTestatorDataItem(emergencyDataItem, item)
                // Only reached on success; on failure the item goes back to READY unmarked, so
                // processReadyItems can pick it again.
                item.markDownloaded()
                itemStateLiveData.value = ItemStateData(item, RecyclerViewItemState.READY, position)
            } catch (sibErrorInfo: SibErrorInfo) {
                itemStateLiveData.value = ItemStateData(item, RecyclerViewItemState.READY, position)
                errorLiveData.value = sibErrorInfo.message
            }
        }
    }

    /**
     * A null list returns at once; otherwise every undownloaded READY item starts its own
     * concurrent download, and its position is its first index in the given list.
     */
    fun processReadyItems(items: List<EmergencyDownloadTestatorDataItem>?) {
        val readyItems = items?.filter { item ->
            !item.isDownloaded && item.state == RecyclerViewItemState.READY
        } ?: return

        readyItems.forEach { item ->
            recyclerItemClickListener.invoke(item, items.indexOf(item))
        }
    }

    /**
     * Returning false leaves the submit to SearchView, since filtering already happens as the text
     * changes.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Until the first fetch has stored items, query changes are ignored.
        if (this::items.isInitialized) {
            if (newText.isNullOrEmpty()) {
                itemsLiveData.value = items
            } else {
                // The match ignores case, and items with no file item or display name are dropped.
                val filteredItems = items.filter { item ->
                    item.fileItem?.getDisplayName()?.contains(newText, true) ?: false
                }.toMutableList()

                itemsLiveData.value = filteredItems
            }
        }
        return true
    }

    fun onDestroyView() {
        viewModelScope.launch {
            fileSystemProvider.notifyDataSetChanged(true)
        }
    }

    fun requestData() {
        loadingLiveData.value = true
        // The signal stops the earlier fetch's work inside the repository, and the job cancel
        // stops its coroutine.
        cancelSignal.cancel()
        requestJob?.cancel()
        requestJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // Reset inside the new coroutine, after the cancel above, so this fetch does not
                // start out cancelled.
                cancelSignal.reset()
                val data = repository.fetchTestatorData(emergencyDataItem, cancelSignal).filterNotNull()
                val sortedData = data.toMutableList().apply {
                    sortWith { i1, i2 ->
                        fileItemComparator.compare(i1.fileItem, i2.fileItem)
                    }
                }
                // Keeps the full sorted list that onQueryTextChange filters.
                items = sortedData
                withContext(Dispatchers.Main) {
                    // An empty result fires the empty event and leaves the displayed list as it
                    // was.
                    if (sortedData.isNotEmpty()) {
                        itemsLiveData.value = sortedData
                    } else {
                        emptyLiveData.call()
                    }
                }
            } catch (sibErrorInfo: SibErrorInfo) {
                withContext(Dispatchers.Main) { errorLiveData.value = sibErrorInfo.message }
            } finally {
                // Runs on success, error or cancel alike, so the loading state is always cleared.
                withContext(Dispatchers.Main) { loadingLiveData.value = false }
            }
        }
    }


}

/*
 * Backs an autofill file picker. An empty query loads every file of one type from the file system
 * provider, and a non-empty query goes through the search API, whose results arrive through an
 * observer registered in init. In identity mode the full list is turned into credit-card entries
 * on a background coroutine. All output is posted to the LiveData fields of one AllFilesState,
 * which the adapter also holds. The searching flag decides which path may post results, and
 * onCleared unregisters the observer.
 */
package com.evvitia.roboform.autofillservice.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.CreditCardInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.data.GroupData
import com.evvitia.lib_util.data.IdentityGroupType
import com.evvitia.lib_util.data.assembleFields
import com.evvitia.lib_util.data.fromCard
import com.evvitia.lib_util.data.getIcon
import com.evvitia.lib_util.model.Status
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.autofillservice.data.AutofillStructure
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.search.SearchApi
import injection.ComponentHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource
import searchitem.SearchItem
import searchresult.SearchResult
import ui.AllFilesAdapter
import ui.AllFilesState
import java.util.concurrent.CancellationException

class AllFilesViewModel(
        app: Application,
        private val searchApi: SearchApi,
        private val identityMode: Boolean,
        private val filterPaths: ArrayList<String>?
) : AndroidViewModel(app) {

    /**
     * Fixed at construction; it is the only type handed to both the search API and the file system
     * provider.
     */
    val fileType: FileType = if (identityMode) FileType.IDENTITY else FileType.PASSCARD

    /**
     * Keeps the last items loaded per type, so a later requestAllFiles can show them at once;
     * cancelSearch empties it.
     */
    private val itemsByType: MutableMap<FileType, List<FileItem>> = mutableMapOf()

    private val uiState = AllFilesState()

    val resultAdapter = AllFilesAdapter(uiState)

    /**
     * Must be set before requestAllFiles runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fileSystemProvider: FileSystemProvider

    private val searchObserver = Observer<Resource<SearchResult>> {
        handleSearchStatus(it)
    }

    private var loadJob: Job? = null

    private var filesJob: Job? = null

    /**
     * True only while the latest search() query was non-empty. It gates search results and errors,
     * and stops the file collector from overwriting them.
     */
    private var searching: Boolean = false

    var currentQuery: String? = null

    private var selectedValue: String? = null

    var autofillStructure: AutofillStructure? = null

    init {
        // The query is reset and the types are narrowed before observing. Any value observeForever
        // delivers at once is ignored by filterResults while searching is false.
        searchApi.searchQuery = ""
        searchApi.setTypes(listOf(fileType))
        searchApi.results.observeForever(searchObserver)
        ComponentHolder.getComponent().inject(this)
    }

    private fun handleSearchStatus(result: Resource<SearchResult>) {
        when (result.status) {
            Status.SUCCESS -> {
                setLoading(false)
                // A SUCCESS result without data throws IllegalStateException.
                filterResults(result.data ?: throw IllegalStateException())
            }
            Status.LOADING -> {
                setLoading(true)
            }
            Status.ERROR -> {
                setLoading(false)
                if (searching) showCollectorError()
            }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        uiState.loading.postValue(isLoading)
    }

    private fun showAllFiles(it: List<FileItem>) {
        if (identityMode) {
            uiState.loading.postValue(true)
            // Cancelling the earlier conversion ensures only the newest list posts credit cards.
            loadJob?.cancel()
            loadJob = viewModelScope.launch(Dispatchers.Default) {
                val items = arrayListOf<CreditCardInfo>()
                var currentDirName = ""
                var found = false
                val error = SibErrorInfo()
                val groups = arrayListOf<GroupData>()
                RFlib.getCreditCards().forEach {

                    // Identity groups are fetched again only when the card path changes, so runs
                    // of cards with the same path share one lookup.
                    if (currentDirName != it.path) {
                        currentDirName = it.path
                        groups.clear()
                        found = RFlib.getIdentity(groups, currentDirName, error)
                    }

                    // When the lookup fails, every card under that path is skipped; return@forEach
                    // moves on to the next card.
                    if (!found) return@forEach

                    items.add(
                            groups.getIcon(IdentityGroupType.RF_STD_GROUP_CREDIT_CARD)
                                    .fromCard(it)
                                    .assembleFields()
                                    .also { card -> card.path = it.path }
                    )
                }

                withContext(Dispatchers.Main) {
                    uiState.loading.postValue(false)
                    uiState.creditCards.postValue(items)
                }
            }
        } else {
            val files = it.minus(filterPaths.orEmpty().toSet())
            uiState.files.postValue(FilesWithMatching(files, filterPaths.orEmpty()))
        }
    }

    fun filterResults(result: SearchResult) {
        if (!searching) return

        val paths = mutableListOf<String>()

        result.items.forEach {
            // Only Passcard items supply paths; other item kinds are dropped.
            val path = (it as? SearchItem.Passcard)?.data?.path
            if (path != null) {
                paths.add(path)
            }
        }

        // Matching keeps the order of filterPaths. For example, filterPaths [a, b] and paths [b,
        // c] give matching [b] and unmatched [c]. A null filterPaths makes every path unmatched.
        val matching = filterPaths?.filter(paths::contains).orEmpty()
        val unmatched = paths.minus(matching.toSet())

        uiState.searchResults.postValue(FilesWithMatching(unmatched, matching))
    }

    private fun showCollectorError() {
        uiState.error.postValue(Unit)
    }

    fun addPath(path: String) {
        // Puts the path first; does nothing when filterPaths is null.
        filterPaths?.add(0, path)
    }

    fun cancelSearch() {
        // Only the credit-card job is cancelled; filesJob keeps collecting.
        loadJob?.cancel()
        itemsByType.clear()
    }

    fun setSelectedValue(value: String?) {
        selectedValue = value
    }

    fun clearQuery() {
        currentQuery = null
    }

    fun search(query: String) {
        setLoading(true)
        // An empty query leaves search mode and reloads the full list instead.
        searching = query.isNotEmpty()
        if (searching) {
            searchApi.search(query)
        } else {
            requestAllFiles()
        }
    }

    fun postValueToFill(valueToFill: String) {
        uiState.valueToFill.postValue(valueToFill)
    }

    fun postFileItem(dataset: FileItem) {
        uiState.selectedFile.postValue(dataset)
    }

    fun requestAllFiles() {
        setLoading(true)
        RfLogger.logError("AllFilesViewModel", "Show all")
        // Cached items are shown right away, but a fresh load still starts below and replaces
        // them.
        itemsByType[fileType]?.let {
            if (it.isNotEmpty()) {
                setLoading(false)
                showAllFiles(it)
            }
        }

        filesJob?.cancel()
        // Collection lasts as long as the provider's LiveData emits. Each emission refreshes the
        // cache and is shown only outside search mode.
        filesJob = viewModelScope.launch {
            fileSystemProvider.itemsForPath(
                    types = listOf(fileType),
                    show = false,
                    sorted = true,
                    removeTmp = true
            ).asFlow().collect { value ->
                try {
                    itemsByType[fileType] = value.items
                    if (!searching) {
                        setLoading(false)
                        showAllFiles(value.items)
                    }
                } catch (ex: Throwable) {
                    setLoading(false)

                    // Rethrowing lets coroutine cancellation propagate instead of being reported
                    // as a load error.
                    if (ex is CancellationException) {
                        throw ex
                    } else {
                        showCollectorError()
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Needed because observeForever is not tied to a lifecycle and would otherwise keep this
        // view model referenced.
        searchApi.results.removeObserver(searchObserver)
    }

    companion object
}

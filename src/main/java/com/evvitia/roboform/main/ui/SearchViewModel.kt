package com.evvitia.roboform.main.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.listableitems.SearchItem
import com.evvitia.roboform.search.LocalSearchSettings
import com.evvitia.roboform.search.SearchApi
import com.evvitia.roboform.search.SearchResult
import com.evvitia.roboform.search.SearchSettings
import com.evvitia.roboform.search.engine.SearchStrategy
import com.evvitia.roboform.search.mvp.SearchPresenter
import com.evvitia.roboform.search.mvp.SearchView
import com.evvitia.roboform.secure.LockTimer
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.DeviceNameMatcher
import unnamed.ObservableLiveData
import unnamed.OpenFileEvent
import unnamed.ShowWebPage
import unnamed.UiEvent

/**
 * View model behind the search screen (SearchActivity). The query goes to the search presenter over
 * SearchApi, which asks the vault search first and then the browsing history; the presenter hands
 * the results back here as a SearchView. What the screen must do (open an item, show its context
 * menu, show a message, go back) goes out through the four event streams the activity observes.
 */
class SearchViewModel(application: Application) : AndroidViewModel(application), DeviceNameMatcher, SearchView {

    /** The event that opens a tapped item in its tab: OpenFileEvent for a file, ShowWebPage for a URL. */
    val openItemEvent = ObservableLiveData<UiEvent>()
    /** The path of a long-pressed file, whose context menu the activity shows. */
    val contextMenuEvent = ObservableLiveData<String>()
    val messageEvent = ObservableLiveData<String>()
    /** Back from the screen's own back button. */
    val navigationEvent = ObservableLiveData<Unit>()

    val query = MutableStateFlow("")
    val results = MutableStateFlow<List<SearchItem>>(emptyList())
    val loading = MutableStateFlow(false)

    // Run order: the vault search (SearchStrategy(1)), then the history (SearchStrategy(0)).
    val searchEngine = SearchApi(SearchSettings().addEngine(SearchStrategy(1)).addEngine(SearchStrategy(0)).apply {
        isEnabled = true })

    private val presenter = SearchPresenter(searchEngine, toFileSystemTypes(LocalSearchSettings.ALL))

    init {
        presenter.addView(this)
        presenter.subscribe()
    }

    /** Called on each query change: refreshes the lock timer and searches for the query. */
    override fun matchesModel(model: String): Boolean {
        LockTimer.updateLockTimer()
        query.value = model
        presenter.search(model)
        return true
    }

    /** Submit path: the query is searched again at once. */
    override fun matchesBrand(brand: String): Boolean {
        LockTimer.updateLockTimer()
        presenter.search(brand)
        return true
    }

    /** Searches the current query again over the item types of one search tab. */
    fun selectTypes(types: List<com.evvitia.lib_util.data.FileType>) {
        LockTimer.updateLockTimer()
        searchEngine.setTypes(toFileSystemTypes(types))
        presenter.search(query.value)
    }

    fun onItemClick(item: SearchItem) {
        LockTimer.updateLockTimer()
        val file = item.file
        val path = item.path
        if (file != null) {
            openItemEvent.value = OpenFileEvent(file)
        } else if (path != null) {
            openItemEvent.value = ShowWebPage(path)
        }
    }

    fun onItemLongClick(item: SearchItem) {
        LockTimer.updateLockTimer()
        item.file?.getPath()?.let { contextMenuEvent.value = it }
    }

    fun onBack() {
        navigationEvent.value = Unit
    }

    override fun showSearchResult(result: SearchResult) {
        results.value = result.items
    }

    override fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    // The presenter shows empty on a failed search.
    override fun showEmpty() {
        results.value = emptyList()
        messageEvent.value = getApplication<Application>().getString(R.string.search_result_nothing)
    }

    override fun onCleared() {
        presenter.removeView(this)
        presenter.clearSubscriptions()
        searchEngine.searchJob?.cancel(null)
    }

    private fun toFileSystemTypes(types: List<com.evvitia.lib_util.data.FileType>): List<FileType> =
        types.map { FileType.fromCode(it.mValue) }
}

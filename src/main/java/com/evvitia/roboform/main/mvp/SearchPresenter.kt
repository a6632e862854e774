/*
 * Runs live search for one tab. Every change to the query text goes to a SearchApi set up with a
 * RoboForm engine, a web engine, suggestions and the given file types. restoreState subscribes to
 * the API's result stream and subscribes again on every file system change, keeping one result
 * subscription at a time. Each Resource status is mapped onto the SearchView. A clicked result
 * either opens a suggestion URL through the secondary listener or dispatches its file's command to
 * the current tab.
 */
package com.evvitia.roboform.main.mvp

import android.os.Bundle
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.listableitems.SearchItem
import com.evvitia.roboform.listableitems.filelist.FileItemCommandsListener
import com.evvitia.roboform.main.router.NavigationComponentsHolder
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.search.SearchApi
import com.evvitia.roboform.search.SearchSettings
import com.evvitia.roboform.search.engine.RoboFormSearchEngine
import com.evvitia.roboform.search.engine.WebSearchEngine
import com.evvitia.roboform.util.rx.observeMain
import com.evvitia.roboform.web.TabControl
import rx.Subscription
import javax.inject.Inject

class SearchPresenter(private val activity: MainActivity, tab: Long, types: ArrayList<FileType>) :
        BasePresenter<SearchView>(), androidx.appcompat.widget.SearchView.OnQueryTextListener {
    @Inject
    lateinit var tabControl: TabControl

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    @Inject
    lateinit var navigationComponents: NavigationComponentsHolder

    private var searchApi: SearchApi

    private var resultsSubscription: Subscription? = null

    override fun getLogTag(): String {
        return "search_presenter_tag"
    }

    /**
     * Returning false leaves submit handling to the SearchView's default action, since results
     * already follow each text change.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    /**
     * Searches on every keystroke; returning true marks the change as handled.
     */
    override fun onQueryTextChange(query: String): Boolean {
        searchApi.search(query)
        return true
    }

    fun getCommandsListener(): FileItemCommandsListener? {
        return navigationComponents.getSecondaryListener()
    }

    fun closeSearch() {
        view?.close()
    }

    init {
        ComponentHolder.getTabComponents(activity, tab).inject(this)
        // These settings are fixed at construction; only the query changes afterwards.
        val searchSettings = SearchSettings().apply {
            addEngine(RoboFormSearchEngine())
            addEngine(WebSearchEngine())
            setSuggestionsEnabled(true)
        }
        searchApi = SearchApi(searchSettings)
        searchApi.setFileTypes(types)
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        view?.showEmptyState()
        // Each file system change rebuilds the result subscription, so results are read again from
        // the search API.
        addSubscription(fileSystemProvider.observeChanges().subscribe { subscribeToResults() })
        subscribeToResults()
    }

    private fun subscribeToResults() {
        // Removing from the composite unsubscribes the earlier results subscription.
        resultsSubscription?.let { removeSubscription(it) }
        // Results are delivered through observeMain, so the view callbacks below run on its
        // scheduler.
        val subscription = observeMain(searchApi.observeResults())
                .subscribe({
                    when (it.status) {
                        Status.SUCCESS -> {
                            val list = it.data?.items
                            // A finished search with no items shows the empty state, but a LOADING
                            // one with no items shows the spinner, so the two statuses are kept
                            // apart.
                            if (list.isNullOrEmpty()) {
                                view?.showEmptyState()
                            } else {
                                view?.showSearchResults(list)
                            }
                        }
                        Status.LOADING -> {
                            val list = it.data?.items
                            if (list.isNullOrEmpty()) {
                                view?.showLoading()
                            } else {
                                view?.showSearchResults(list)
                            }
                        }
                        Status.ERROR -> {
                            // Errors from a resource and from the stream both end in a message
                            // followed by the empty state.
                            displayErrorMessage(it.error?.message)
                        }
                    }
                }, {
                    displayErrorMessage(it.message)
                })
        // Stored so the next subscribeToResults call can remove this subscription before adding a
        // new one.
        resultsSubscription = subscription
        addSubscription(subscription)

    }

    private fun displayErrorMessage(errorMessage: String?) {
        view?.showErrorMessage(errorMessage)
        view?.showEmptyState()
    }

    fun onSearchItemClicked(searchItem: SearchItem) {
        // Active items are suggestions and open their URL; all other items are handled through
        // their file.
        if (searchItem.isActive()) {
            getCommandsListener()?.onOpenPath(searchItem.suggestionUrl)
        } else {
            searchItem.file?.let {
                // Passcards and bookmarks close the search first when the load-browser-by-tap
                // preference is set; other types keep it open.
                if (it.isOfType(FileType.PASSCARD, FileType.BOOKMARK) && Preferences.isLoadBrowserByTap(activity)) {
                    view?.close()
                }
                // Unlike suggestions, file commands go to the current tab's listener rather than
                // the secondary listener.
                PasscardDataCommon.toListableItem(it, context, false).dispatchCommand(tabControl.currentTab.commandsListener)
            }
        }
    }


    /**
     * Nothing is written to the bundle; restoreState rebuilds the subscriptions from scratch.
     */
    override fun saveState(outState: Bundle) {}

    companion object
}

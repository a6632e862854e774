/*
 * Drives views of a list that shows either every stored item of the passcard extension or
 * SearchApi results, depending on whether a non-empty query is active. The hasQuery flag decides
 * between two Rx streams, the all-items load and the search-results stream, so each updates views
 * only while its mode is current. Views must be added and subscribe called before search results
 * can reach them, and clearSubscriptions ends both streams.
 */
package com.evvitia.roboform.rf_access.mvp

import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.filesystem.provider.GetAllItemsRequest
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.search.SearchApi
import com.evvitia.roboform.search.SearchResult
import com.evvitia.roboform.util.rx.RxUtils
import com.evvitia.roboform.util.rx.observeMain
import rx.Subscriber
import rx.Subscription

class AllFilesPresenter(private val searchApi: SearchApi, types: List<FileType>) {

    private var searchSubscription: Subscription? = null
    private var allFilesSubscription: Subscription? = null
    /**
     * True while the latest search call had a non-empty query; it decides which stream may update
     * the views.
     */
    private var hasQuery = false
    private val views = mutableListOf<AllFilesView>()
    /**
     * Cache of loaded items; once it is non-empty, showAllFiles serves it without reloading, and
     * onNext appends to it rather than replacing it.
     */
    private val allItems = mutableListOf<FileItem>()

    /**
     * Resets the SearchApi query to empty and limits it to the given types before any search runs.
     */
    init {
        searchApi.setQuery("")
        searchApi.setTypes(types)
    }

    fun clearSubscriptions() {
        searchSubscription?.unsubscribe()
        allFilesSubscription?.unsubscribe()
    }

    fun showAllFiles() {
        setLoading(true)
        HomeDir.LOGGER.log(TAG, "Show all")
        // Serve the cache; an earlier empty result leaves allItems empty, so that case issues a
        // new request.
        if (allItems.isNotEmpty()) {
            setLoading(false)
            notifyItemsLoaded(allItems)
        } else {
            // Cancel any load still running so two subscribers cannot both append to allItems.
            allFilesSubscription?.unsubscribe()
            allFilesSubscription = RxUtils.applySchedulers(GetAllItemsRequest()
                    .forTypes(FileType.PASSCARD.extension))
                    .subscribe(object : Subscriber<List<FileItem>>() {
                        override fun onCompleted() {}

                        override fun onError(e: Throwable) {
                            setLoading(false)
                            notifyViewsEmpty()
                        }

                        override fun onNext(fileItems: List<FileItem>) {
                            HomeDir.LOGGER.log(TAG, "Show All Files: ${fileItems.size}")
                            allItems.addAll(fileItems)
                            // If a query was typed while loading, the items are still cached but
                            // the views stay on search results.
                            if (!hasQuery) {
                                setLoading(false)
                                notifyItemsLoaded(allItems)
                            }
                        }
                    })
        }
    }

    fun subscribe() {
        searchSubscription = observeMain(searchApi.observeResults())
                .subscribe({
                    // SUCCESS is shown only in query mode, so SearchApi results never replace the
                    // all-files list; LOADING turns on loading in both modes.
                    when (it.status) {
                        Status.SUCCESS -> {
                            if (hasQuery) {
                                setLoading(false)
                                notifySearchResult(it.data ?: throw IllegalStateException())
                            }
                        }
                        Status.LOADING -> {
                            setLoading(true)
                        }
                        Status.ERROR -> {
                            setLoading(false)
                            if (hasQuery) {
                                notifyViewsEmpty()
                            }
                        }
                        else -> {

                        }
                    }
                }, {
                    // On stream failure, views get the empty state only in query mode, and loading
                    // is left as it is.
                    if (hasQuery) {
                        notifyViewsEmpty()
                    }
                })
    }

    fun search(query: String) {
        setLoading(true)
        // An empty query switches back to all-files mode; for example, clearing "abc" to "" calls
        // showAllFiles instead of searchApi.search.
        hasQuery = query.isNotEmpty()
        if (hasQuery) {
            searchApi.search(query)
        } else {
            showAllFiles()
        }
    }

    fun addView(view: AllFilesView) {
        views.add(view)
    }

    fun removeView(view: AllFilesView) {
        views.remove(view)
    }

    private fun notifyViewsEmpty() {
        for (view in views) {
            view.showEmpty()
        }
    }

    private fun notifyItemsLoaded(fileItems: List<FileItem>) {
        for (view in views) {
            view.onItemsLoaded(fileItems)
        }
    }

    private fun setLoading(loading: Boolean) {
        for (view in views) {
            view.setLoading(loading)
        }
    }

    private fun notifySearchResult(result: SearchResult) {
        for (view in views) {
            view.showSearchResult(result)
        }
    }

    companion object {
        private val TAG = "accessibility_all_files_presenter"
    }
}

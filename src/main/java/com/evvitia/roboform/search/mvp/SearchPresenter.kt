/*
 * Relays SearchApi result states to attached views on the main thread: LOADING shows progress,
 * SUCCESS hands the result to every view, and ERROR or a failed stream clears loading and shows
 * the empty state. Unlike AllFilesPresenter it has no query-mode check, so every result is shown,
 * including one for an empty query. Call subscribe before searching and clearSubscriptions when
 * done; search only forwards the query.
 */
package com.evvitia.roboform.search.mvp

import com.evvitia.lib_util.Tracer
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.search.SearchApi
import com.evvitia.roboform.search.SearchResult
import com.evvitia.roboform.util.rx.observeMain
import rx.Subscription

class SearchPresenter(private val searchApi: SearchApi, private val types: List<FileType>) {

    private var subscription: Subscription? = null
    private val views = mutableListOf<SearchView>()

    /**
     * Resets the SearchApi to an empty query limited to the given types.
     */
    init {
        Tracer.logDebug(TAG, "init")

        searchApi.setQuery("")
        searchApi.setTypes(types)
    }

    fun clearSubscriptions() {
        subscription?.unsubscribe()
    }

    fun subscribe() {
        Tracer.logDebug(TAG, "onCreate")
        subscription = searchApi.observeResults().observeMain()
                .subscribe({
                    Tracer.logDebug(TAG, "next $it")
                    when (it.status) {
                        Status.SUCCESS -> {
                            setLoading(false)
                            // A SUCCESS without data is treated as an impossible state and throws
                            // inside the subscriber.
                            notifySearchResult(it.data ?: throw IllegalStateException())
                        }
                        Status.LOADING -> {
                            setLoading(true)
                        }
                        Status.ERROR -> {
                            setLoading(false)
                            notifyViewsEmpty()
                        }
                        else -> {

                        }
                    }
                }, {
                    setLoading(false)
                    notifyViewsEmpty()
                })
    }

    fun search(query: String) {
        searchApi.search(query)
    }

    fun addView(view: SearchView) {
        views.add(view)
    }

    fun removeView(view: SearchView) {
        views.remove(view)
    }

    private fun notifyViewsEmpty() {
        for (view in views) {
            view.showEmpty()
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
        private val TAG = "search_presenter_tag"
    }
}

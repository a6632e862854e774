/*
 * Keeps a latest-value stream of file items that match the current page URL. A page-state emission
 * whose URL differs from the last query, or any file-system change, starts a new search. The
 * previous search subscription is cancelled first, so only the newest query's result is published.
 * Each result is sent as a loading, success or error resource to a BehaviorSubject, so a late
 * observer gets the latest state at once.
 */
package com.evvitia.roboform.fillform

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.Tracer
import com.evvitia.lib_util.model.Resource
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.util.rx.io
import com.evvitia.roboform.util.rx.unsubscribeIfActive
import com.evvitia.roboform.web.Tab
import com.evvitia.roboform.web.pagestate.PageStateRepository
import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject

class MatchingsRepository(
    pageStateRepository: PageStateRepository,
    fileSystemProvider: FileSystemProvider
) {

    companion object {
        private const val TAG = "MatchingsRepository"
    }

    private var searchSubscription: Subscription? = null
    private val matchingsBehaviorSubject: BehaviorSubject<Resource<List<FileItem>>> = BehaviorSubject.create()
    private var query: String = ""

    init {
        Tracer.logDebug(TAG, "init")
        // Page URLs become the query; repeated emissions of the same URL are dropped by
        // updateQuery.
        pageStateRepository.observePageStates().subscribe { updateQuery(it.url) }
        // File changes rerun the current query even when it is unchanged, because the stored items
        // it matches may have changed.
        fileSystemProvider.observeChanges().subscribe { search(query) }
    }

    private fun updateQuery(q: String) {
        if (q == query) return
        query = q
        search(query)
    }

    private fun search(query: String) {
        unsubscribeIfActive(searchSubscription)

        // An empty or excluded query publishes an empty success instead of loading, so observers
        // are not left in the loading state.
        if (query.isEmpty() || Tab.excludedQueries.contains(query)) {
            // nothing to search
            publishResults(Resource.success(emptyList()))
            return
        }

        publishResults(Resource.loading(emptyList()))

        val observable = Observable.fromCallable {
            val matchList = ArrayList<FileItem>()
            val error = SibErrorInfo()
            val result = RFlib.GetMatchings(matchList, query, error)
            // A false result turns the filled SibErrorInfo into the stream's error, which the
            // subscriber below publishes as an error with an empty list.
            if (!result) {
                throw error
            }
            matchList
        }
        searchSubscription = observable.io()
            .doOnTerminate { unsubscribeIfActive(searchSubscription) }
            .subscribe(
                { matchings ->
                    publishResults(Resource.success(matchings))
                }, { e ->
                    publishResults(Resource.error(emptyList(), e))
                })
    }

    private fun publishResults(res: Resource<List<FileItem>>) {
        Tracer.logDebug(TAG, "set resource $res")
        matchingsBehaviorSubject.onNext(res)
    }

    fun observeMatchings(): Observable<Resource<List<FileItem>>> {
        // serialize orders onNext calls coming from the init subscribers and the search callbacks,
        // and onBackpressureLatest keeps only the newest resource for a slow consumer.
        return matchingsBehaviorSubject.serialize().onBackpressureLatest()
    }
}

/*
 * Runs a search across several sources and publishes loading and result states through LiveData.
 * Setters update the shared state, and performSearch2 (reached through changeQuery or refresh)
 * snapshots that state, cancels the running search, publishes loading and waits 200 ms. It then
 * starts one coroutine per source and appends each source's list as it arrives, publishing the
 * total so far as success. An empty query publishes an empty success result.
 */
package com.evvitia.roboform.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import com.evvitia.lib_util.util.logs.RfLogger
import common.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext
import searchmodel.SearchResults
import searchmodel.SearchSettings
import java.util.Collections
import java.util.concurrent.Executors

class SearchApi(settings: SearchSettings) {

    var searchJob: Job? = null

    private val dispatcher = Executors.newWorkStealingPool(1).asCoroutineDispatcher()
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher)
    private var state = SearchState.create("", emptyList(), settings.options)

    private val types = settings.searchSources

    private val mutableResults = MutableLiveData<Resource<SearchResults>>()
    val results: LiveData<Resource<SearchResults>> = mutableResults

    init {
        mutableResults.value = Resource.loading(null)
        searchJob?.cancel()
    }

    fun performSearch2() {
        // Later setQuery or setTypes calls won't change the query of a search already running.
        val state = state.snapshot()
        searchJob?.cancel()
        searchJob = scope.launch(Dispatchers.Default) {
            setProgressState()
            // A newer call cancels this job during the delay, so three keystrokes within 200 ms
            // run only the last search.
            delay(200)
            if (state.query == "") {
                setResultState(SearchResults(state, emptyList()))
            } else {
                // Unlimited capacity lets every source send without suspending, even while the
                // loop below is publishing.
                val channel = Channel<List<Any>>(Channel.UNLIMITED)
                val list = Collections.synchronizedList(ArrayList<Any>())
                val jobs = types.map {
                    launch {
                        channel.send(it.search(state))
                    }
                }
                // Close the channel once every source has delivered its results
                launch {
                    jobs.joinAll()
                    channel.close()
                }

                // The loop ends once the closer coroutine closes the channel; sources returning 3
                // then 5 items publish 3, then 8.
                for (message in channel) {
                    list.addAll(message)
                    // Once cancelled, this job stops publishing, so a stale search cannot
                    // overwrite a newer one.
                    coroutineContext.ensureActive()
                    // Publishing a copy keeps later addAll calls from changing a list observers
                    // already received.
                    setResultState(SearchResults(state, ArrayList(list)))
                }
            }
        }
    }

    fun refresh() {
        performSearch2()
    }

    fun getResultsFlow(): Flow<Resource<SearchResults>> {
        return k10.d_2.n(k10.d_2.s(results.asFlow()))
    }

    suspend fun setProgressState() {
        // LiveData.value may only be set on the main thread.
        withContext(Dispatchers.Main) {
            RfLogger.logInfo(TAG, "setProgressState")
            mutableResults.value = Resource.loading(null)
        }
    }

    suspend fun setResultState(results: SearchResults) {
        withContext(Dispatchers.Main) {
            RfLogger.logInfo(TAG, "setResultState: ${results.items.size}")
            mutableResults.value = Resource.success(results)
        }
    }

    fun setQuery(query: String) {
        RfLogger.logInfo(TAG, "setQuery $query")
        // Only updates state; no search starts until performSearch2 takes its next snapshot.
        state = state.withQuery(query)
    }


    fun setTypes(types: List<SearchType>) {
        state = state.withTypes(types)
    }

    fun changeQuery(query: String) {
        RfLogger.logInfo(TAG, "changeQuery $query")
        setQuery(query)
        performSearch2()
    }

    companion object {
        private const val TAG = "SearchApi"
    }
}

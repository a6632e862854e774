/*
 * Keeps a LiveData of file items that match the current page URL. Page-state updates go to setUrl,
 * which stores a new URL and starts a matching job. File-system change notices re-run matching
 * after a delay and cancel any pending jobs first. Each job waits briefly, asks RFlib for matches,
 * sorts the successful results and posts them on the main thread.
 */
package com.evvitia.roboform.fillform

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evvitia.lib_util.model.Status
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.web.Tab
import com.evvitia.roboform.web.UrlUtils
import com.evvitia.roboform.web.pagestate.PageState
import com.evvitia.roboform.web.pagestate.PageStateRepository
import comparator.FileItemComparator
import resource.Resource
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MatchingRepository(
    private val pageStateRepository: PageStateRepository,
    private val fileSystemProvider: FileSystemProvider
) {
    private var matchCount = 0
    private var secure = false
    private var callJob: Job? = null
    private val matchingLiveData = MutableLiveData<Resource<List<FileItem>?>>()
    val matchingResults: LiveData<Resource<List<FileItem>?>> = matchingLiveData

    private var url: String = ""
    private var normalizedUrl: String = ""

    /**
     * Both pools are created with a parallelism level of 1.
     */
    private val matchDispatcher = Executors.newWorkStealingPool(1).asCoroutineDispatcher()
    private val callScope = CoroutineScope(Executors.newWorkStealingPool(1).asCoroutineDispatcher())
    private val matchScope = CoroutineScope(matchDispatcher)

    private var lastQuery = ""
    /**
     * Holds jobs keyed by query string. An active entry for a query stops a second job for that
     * query from starting.
     */
    private val pendingJobs = ConcurrentHashMap<String, Job>()

    private val pageStateObserver = Observer<PageState> {
        pageState: PageState -> setUrl(pageState.url, pageState.secure)
    }

    private val dataChangedObserver = Observer<Boolean> { changed ->
        if (changed) {
            callJob?.cancel()
            // This uses the stored raw url and passes clearOthers as true, so every pending job is
            // cancelled before the new lookup starts.
            callScope.launch {
                delay(500)
                callMatching(url, true)
            }
        }
    }

    init {
        RfLogger.debug(TAG, "init")
        pageStateRepository.pageState.observeForever(pageStateObserver)
        fileSystemProvider.notifyLiveData.observeForever(dataChangedObserver)
    }

    private fun callMatching(query: String, clearOthers: Boolean = false) {
        if (clearOthers) {
            pendingJobs.values.forEach { it.cancel() }
            pendingJobs.clear()
        }
        // Ignores a repeated request while the job for that query is still running.
        if (pendingJobs[query]?.isActive == true) return
        lastQuery = query
        pendingJobs[query] = matchScope.launch {
            // A job cancelled during this 150 ms wait ends without calling RFlib.
            delay(150)
            // Internal URLs publish an empty success and skip the lookup.
            if (Tab.isInternalUrl(query)) {
                setMatching(Resource.success(emptyList()))
            } else {
                val matchings = mutableListOf<FileItem>()
                RFlib.getMatching(query, clearOthers).await().apply {
                    val list = data
                    if (status == Status.SUCCESS && list != null) {
                        matchings.addAll(list)
                        if (matchCount != matchings.size)
                            matchCount = matchings.size
                        matchings.sortWith(FileItemComparator())
                        setMatching(Resource.success(matchings))
                    } else {
                        // A failure, or a success with null data, passes the RFlib resource
                        // through unchanged.
                        setMatching(this)
                    }
                }
            }
        }
    }

    private suspend fun setMatching(resource: Resource<List<FileItem>?>) {
        // LiveData.value has to be assigned on the main thread, so posting switches to
        // Dispatchers.Main.
        withContext(Dispatchers.Main) {
            RfLogger.debug(TAG, "set resource $resource")
            matchingLiveData.value = resource
        }
    }

    fun setUrl(url: String, secure: Boolean) {
        RfLogger.debug(TAG, "setUrl $url && $secure")
        val normalizedUrl = UrlUtils.normalizeUrl(url)
        // An empty normalized URL always returns here. Otherwise the call returns only when both
        // the normalized URL and the secure flag equal the stored ones. For example, the same URL
        // with secure changing from false to true still triggers matching.
        if (
            normalizedUrl.isEmpty()
            || this.normalizedUrl == normalizedUrl
            && this.secure == secure
        ) return
        this.secure = secure
        this.normalizedUrl = normalizedUrl
        this.url = url
        // Matching uses the raw URL. The normalized form is kept only for the equality check
        // above.
        callMatching(this.url)
    }

    fun refresh() {
        // Re-runs matching for the stored URL. Nothing new starts if a job for that URL is still
        // active.
        callMatching(this.url)
    }

    companion object {
        private const val TAG = "MatchingRepository"
    }
}

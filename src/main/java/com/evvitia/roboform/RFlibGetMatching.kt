/*
 * Finds files matching a URL and caches one CompletableDeferred per URL in
 * RFlib.matchingFilesForUrl. RFlib.matchingMutex stays locked for the whole call, including the
 * RFlib.GetMatching call on Dispatchers.IO, so later callers wait and then receive the cached
 * deferred. Only successful results stay cached; failures remove the entry so the next call
 * retries.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import result.DataResult

internal suspend fun getMatching(newMatching: Boolean, requestUrl: String): CompletableDeferred<DataResult<MutableList<BaseFileInfo>>> {
    RFlib.matchingMutex.lock()
    return try {
        // newMatching drops every cached URL, not just this one.
        if (newMatching) {
            RFlib.matchingFilesForUrl.clear()
        }
        // Requests for the same URL share one pending result
        var deferredResult = RFlib.matchingFilesForUrl[requestUrl]
        if (deferredResult != null) return deferredResult
        deferredResult = CompletableDeferred()
        RFlib.matchingFilesForUrl[requestUrl] = deferredResult
        val errorInfo = SibErrorInfo()
        val result: MutableList<BaseFileInfo> = mutableListOf()
        try {
            val found = withContext(Dispatchers.IO) {
                RFlib.GetMatching(result, requestUrl, errorInfo)
            }
            if (found) {
                deferredResult.complete(DataResult.success(result))
            } else {
                RFlib.matchingFilesForUrl.remove(requestUrl)
                deferredResult.complete(DataResult.error(null, errorInfo))
            }
        } catch (cancel: CancellationException) {
            // The deferred is completed only if still open; cancellation is then rethrown, and
            // finally still unlocks the mutex.
            if (!deferredResult.isCompleted) {
                RFlib.matchingFilesForUrl.remove(requestUrl)
                deferredResult.complete(DataResult.error(null, cancel))
            }
            throw cancel
        } catch (t: Throwable) {
            RFlib.matchingFilesForUrl.remove(requestUrl)
            deferredResult.complete(DataResult.error(null, t))
        }
        deferredResult
    } finally {
        RFlib.matchingMutex.unlock()
    }
}
